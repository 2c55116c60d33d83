/*
 * Stand-in for EasyPermissions 1.x (pub.devrel.easypermissions.AfterPermissionGranted); Central
 * serves only 3.0.0, which needs androidx. Marks the method run once the request code is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
