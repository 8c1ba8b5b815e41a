package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an annotation type (RuntimeMarker).
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface MetaAnnotation {
}
