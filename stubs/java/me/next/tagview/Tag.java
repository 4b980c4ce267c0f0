// Stand-in for me.next.tagview's tag item: a tag text with its colour, parsed from "a,b,c" and an
// optional colour string "#rrggbb,#rrggbb,...".
// Own code, written from the app's callers.
package me.next.tagview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tag {

	static final int[] PALETTE = { 0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC };

	private final String text;
	private final int color;

	public Tag(String text, int color) {
		this.text = text;
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public int getColor() {
		return color;
	}

	/** Tags from "a,b,c" (',' or '，', blanks dropped), coloured from the palette in turn. */
	public static List<Tag> fromString(String tags) {
		return fromString(tags, null);
	}

	/**
	 * As fromString(tags), the i-th tag taking the i-th colour of colors where that is a valid
	 * colour, else the palette's.
	 */
	public static List<Tag> fromString(String tags, String colors) {
		List<Tag> result = new ArrayList<Tag>();
		if (tags == null)
			return result;
		String[] colorList = colors == null ? new String[0] : colors.split("[,，]");
		for (String t : tags.split("[,，]")) {
			t = t.trim();
			if (t.length() == 0)
				continue;
			int i = result.size();
			int color = PALETTE[i % PALETTE.length];
			if (i < colorList.length) {
				try {
					color = Color.parseColor(colorList[i].trim());
				} catch (RuntimeException e) {
					// an empty or bad colour keeps the palette colour
				}
			}
			result.add(new Tag(t, color));
		}
		return result;
	}

	/** The palette in a random order as a colour string, for tags about to be saved. */
	public static String randomColors() {
		List<String> list = new ArrayList<String>();
		for (int c : PALETTE)
			list.add(String.format("#%06X", c & 0xFFFFFF));
		Collections.shuffle(list);
		StringBuilder sb = new StringBuilder();
		for (String s : list)
			sb.append(sb.length() == 0 ? "" : ",").append(s);
		return sb.toString();
	}
}
