// Stand-in for afinal's FinalActivity (net.tsz.afinal): only the static view injection the app
// calls, done by reflection over the @ViewInject fields of the object and its superclasses.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import net.tsz.afinal.annotation.view.ViewInject;

public class FinalActivity {

	/** Fills the @ViewInject fields of an activity from its content view. */
	public static void initInjectedView(Object target) {
		initInjectedView(target, ((Activity) target).getWindow().getDecorView());
	}

	/** Fills the @ViewInject fields of target with the views of sourceView that have their ids. */
	public static void initInjectedView(Object target, View sourceView) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				try {
					field.setAccessible(true);
					field.set(target, sourceView.findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + field, e);
				}
			}
		}
	}
}
