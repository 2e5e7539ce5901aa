/*
 * An in-memory Swing Document backed by a StringBuffer, so a DocumentFilter can edit text without
 * a visible field. Its filterBypass writes straight into the buffer. Positions cannot be created,
 * properties and rendering throw, and root elements are null. Listeners are stored, but no edit
 * here fires an event.
 */
package dtv.pos.ui.text.formatter;

import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;

/**
 * This document will hold the Parsing string information.
 */
class ParsingDocument implements Document {
  protected EventListenerList listenerList = new EventListenerList();
  final StringBuffer contents;
  /**
   * The start offset stays 0 whatever edits are made.
   */
  private final Position startPosition = new Position() {
    public int getOffset() {
      return 0;
    }
  };
  private final Position endPosition = new Position() {
    public int getOffset() {
      return contents.length() - 1;
    }
  };

  public DocumentFilter.FilterBypass filterBypass;

  {
    // Each instance gets its own bypass. The bypass reads contents only when an edit is made, by
    // which time the constructor has filled the buffer.
    filterBypass = new ParsingFilterBypass();
  }

  /**
   * This document is to set the content string on to the document.
   * @param argContents are the values that are going to be set to the document class.
   */
  ParsingDocument(String argContents) {
    // A trailing newline is always appended, and getLength and the end position subtract one for
    // it. So new ParsingDocument("12") holds three chars and has length 2.
    contents = new StringBuffer(argContents).append('\n');
  }

  public void addDocumentListener(DocumentListener listener) {
    listenerList.add(DocumentListener.class, listener);
  }

  public void addUndoableEditListener(UndoableEditListener listener) {
    listenerList.add(UndoableEditListener.class, listener);
  }

  public Position createPosition(int offs) throws BadLocationException {
    throw new UnsupportedOperationException("not implemented");
  }

  public Element getDefaultRootElement() {
    return null;
  }

  public DocumentListener[] getDocumentListeners() {
    return listenerList.getListeners(DocumentListener.class);
  }

  public Position getEndPosition() {
    return endPosition;
  }

  public int getLength() {
    return contents.length() - 1;
  }

  public Object getProperty(Object key) {
    throw new UnsupportedOperationException("not implemented");
  }

  public Element[] getRootElements() {
    return null;
  }

  public Position getStartPosition() {
    return startPosition;
  }

  public String getText(int offset, int length) throws BadLocationException {
    try {
      // The range is checked by substring. getText(0, 3) on "12" returns "12\n" because the
      // sentinel is in the buffer, while getText(2, 5) throws, and that exception is rethrown as
      // BadLocationException with its cause kept.
      return contents.substring(offset, offset + length);
    } catch (Exception ex) {
      BadLocationException bex = new BadLocationException(ex.getMessage(), offset);
      bex.initCause(ex);
      throw bex;
    }
  }

  public void getText(int offset, int length, Segment txt) throws BadLocationException {
    try {
      // The segment gets a fresh copy of the range, so its offset is always 0 and its count is the
      // requested length.
      txt.array = contents.substring(offset, offset + length).toCharArray();
      txt.offset = 0;
      txt.count = length;
    } catch (Exception ex) {
      BadLocationException bex = new BadLocationException(ex.getMessage(), offset);
      bex.initCause(ex);
      throw bex;
    }
  }

  public UndoableEditListener[] getUndoableEditListeners() {
    return listenerList.getListeners(UndoableEditListener.class);
  }

  public void insertString(int offset, String string, AttributeSet attributeSet)
      throws BadLocationException {
    try {
      // Inserting at getLength() puts text before the sentinel newline. Attributes are ignored.
      contents.insert(offset, string);
    } catch (Exception ex) {
      BadLocationException bex = new BadLocationException(ex.getMessage(), offset);
      bex.initCause(ex);
      throw bex;
    }
  }

  public void putProperty(Object key, Object value) {
    throw new UnsupportedOperationException("not implemented");
  }

  public void remove(int offs, int len) throws BadLocationException {
    try {
      // StringBuffer.replace clamps an end past the buffer, so remove(1, 10) on "12\n" leaves "1".
      // A start beyond the buffer or a negative len fails.
      contents.replace(offs, offs + len, "");
    } catch (Exception ex) {
      BadLocationException bex = new BadLocationException(ex.getMessage(), offs);
      bex.initCause(ex);
      throw bex;
    }
  }

  public void removeDocumentListener(DocumentListener listener) {
    listenerList.remove(DocumentListener.class, listener);
  }

  public void removeUndoableEditListener(UndoableEditListener listener) {
    listenerList.remove(UndoableEditListener.class, listener);
  }

  public void render(Runnable runnable) {
    throw new UnsupportedOperationException("not implemented");
  }


  /**
   * Filter bypass that writes straight into this document.
   */
  private class ParsingFilterBypass extends DocumentFilter.FilterBypass {
    protected ParsingFilterBypass() {
    }

    public Document getDocument() {
      return ParsingDocument.this;
    }

    public void insertString(int offset, String string, AttributeSet attributeSet)
        throws BadLocationException {
      ParsingDocument.this.insertString(offset, string, attributeSet);
    }

    public void remove(int offs, int len) throws BadLocationException {
      ParsingDocument.this.remove(offs, len);
    }

    /**
     * A replace is a remove followed by an insert at the same offset. If the insert fails, the
     * removed text stays removed.
     */
    public void replace(int offset, int length, String string,
        AttributeSet attributeSet) throws BadLocationException {
      ParsingDocument.this.remove(offset, length);
      ParsingDocument.this.insertString(offset, string, attributeSet);
    }
  }

}
