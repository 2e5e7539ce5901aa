package dtv.pos.ui.text.formatter;

import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Formatter operations for replacing text and committing edits.
 */
public interface IDtvFormatter {
  /**
   * Replaces old string with new string.
   */
  void replace(DocumentFilter.FilterBypass filterBypass, int offset, int length, String string,
      AttributeSet attributeSet) throws BadLocationException;

  /**
   * Commit an edit; this generally allows the value to validated and
   * committed.
   */
  void commitEdit() throws ParseException;

}
