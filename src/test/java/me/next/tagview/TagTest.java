package me.next.tagview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagTest {

	@Test
	public void tagsTakeTheirColoursFromTheColourString() {
		List<Tag> tags = Tag.fromString("吃货, 旅行，,music", "#ff0000,bad");
		assertEquals(3, tags.size());
		assertEquals("旅行", tags.get(1).getText());
		assertEquals(Color.RED, tags.get(0).getColor());
		// An invalid or missing colour falls back to the palette.
		assertEquals(Tag.PALETTE[1], tags.get(1).getColor());
		assertEquals(Tag.PALETTE[2], tags.get(2).getColor());

		// A colour string made for saving gives every tag a palette colour.
		for (Tag tag : Tag.fromString("a,b,c,d,e,f", Tag.randomColors()))
			assertTrue(Arrays.toString(Tag.PALETTE).contains("" + tag.getColor()));
	}
}
