package dtv.pos.ui.text.formatter;

import dtv.util.StringUtils;

import java.io.Serializable;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Document filter of the text fields: lets an edit through to its formatter when the text it
 * leaves is valid, then commits the text to the field's value. Text that does not yet make a
 * value stays in the field and leaves the value as it was.
 */
public class DefaultDocumentFilter extends DocumentFilter implements Serializable {
  private static final long serialVersionUID = 1L;

  private final IDtvFormatter formatter_;
  /** The most characters the text may hold; null for no limit. */
  private final Integer maxCharacters_;

  public DefaultDocumentFilter(IDtvFormatter argFormatter, Integer argMaxCharacters) {
    formatter_ = argFormatter;
    maxCharacters_ = argMaxCharacters;
  }

  @Override
  public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attributes)
      throws BadLocationException {
    replace(fb, offset, 0, text, attributes);
  }

  @Override
  public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
    replace(fb, offset, length, "", null);
  }

  @Override
  public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text,
      AttributeSet attributes) throws BadLocationException {
    Document doc = fb.getDocument();
    String current = doc.getText(0, doc.getLength());
    String result = current.substring(0, offset) + StringUtils.nonNull(text) + current.substring(offset + length);
    if (!isValid(result)) {
      throw new BadLocationException(result, offset);
    }
    formatter_.replace(fb, offset, length, text, attributes);
    try {
      formatter_.commitEdit();
    } catch (ParseException ex) {
      // not a value yet: the text stays and the value keeps its last valid state
    }
  }

  /**
   * @param text the text an edit would leave, or null for none
   * @return whether the text may stand in the field
   */
  protected boolean isValid(String text) {
    return (maxCharacters_ == null) || (StringUtils.nonNull(text).length() <= maxCharacters_);
  }
}
