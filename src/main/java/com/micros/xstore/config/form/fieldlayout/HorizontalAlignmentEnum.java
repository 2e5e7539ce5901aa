package com.micros.xstore.config.form.fieldlayout;

/**
 * Horizontal placement of a field within its column.
 */
public enum HorizontalAlignmentEnum {
    LEFT, CENTER, RIGHT;
}
