// Stand-in for afinal's @ViewInject (net.tsz.afinal): marks a field to be filled with the view of
// the given id by FinalActivity.initInjectedView.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	/**
	 * Only id; afinal also has click attributes.
	 */
	int id();
}
