package com.micros.xstore.config.form.fieldlayout;

/**
 * Vertical placement of a field within its row.
 */
public enum VerticalAlignmentEnum {
    TOP, CENTER, BOTTOM;
}
