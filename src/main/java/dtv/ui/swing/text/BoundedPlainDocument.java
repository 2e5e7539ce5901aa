package dtv.ui.swing.text;

import dtv.util.StringUtils;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

/**
 * <p>Defines a plain document that can be bound to a certain maximum
 * length - set in the constructor.  -1000 implies no maximum length.</p>
 *
 */
public class BoundedPlainDocument extends PlainDocument {

    private static final long serialVersionUID = 1L;
    /**
     * Only this exact value means unbounded. Any other value, including other negatives, is
     * treated as a limit.
     */
    public static final int NO_MAX_CHARACTERS = -1000;

    private static final Logger logger = Logger.getLogger(BoundedPlainDocument.class);

    /**
     * Maximum number of characters allowed to be stored
     * in the document.  -1000 means no maximum.
     */
    private int maxCharacters_ = NO_MAX_CHARACTERS;

    /**
     * <p> Creates a new BoundedPlainDocument object with no bounds.</p>
     *
     */
    public BoundedPlainDocument() {
        this(NO_MAX_CHARACTERS);
    }

    /**
     * <p> Creates a new BoundedPlainDocument object with a maximum number of characters.</p>
     *
     * @param maxCharacters Maximum length for the document (-1000 is no maximum).
     */
    public BoundedPlainDocument(int maxCharacters) {
        super();
        setMaxCharacters(maxCharacters);
    }

    /**
     * <p>Constructor for BoundedPlainDocument.</p>
     *
     * @param maxCharacters a int.
     * @param content a {@link javax.swing.text.AbstractDocument.Content} object.
     */
    public BoundedPlainDocument(int maxCharacters, AbstractDocument.Content content) {
        super(content);
        // A null content skips the check, and so does the unbounded value. Content longer than the
        // limit is kept as it is and only logged. Its length counts the implicit trailing newline.
        if (content != null) {
            if (content.length() - 1 > maxCharacters && maxCharacters != NO_MAX_CHARACTERS) {
                logger.error("Attempting to create a text document with more characters than the maximum allowed!");
            }
        }
        setMaxCharacters(maxCharacters);
    }

    /**
     * <p>getMaxCharacters.</p>
     *
     * @return a int.
     */
    public int getMaxCharacters() {
        return this.maxCharacters_;
    }

    /**
     * <p>Inserts a string into the document, truncating the string
     * if required as to not exceed the maximum length.</p>
     *
     * @param offset Offset within the document where insert should occur
     * @param text String to insert
     * @param attributes Attributes for the inserted text, may be <code>null</code>
     * @throws javax.swing.text.BadLocationException when <code>offset</code> is bad
     */
    @Override
    public void insertString(int offset, String text, AttributeSet attributes)
        throws BadLocationException {
        // Null or empty text returns at once, and the base insert is never called.
        if (text == null || text.length() == 0) {
            return;
        } else if (getMaxCharacters() == NO_MAX_CHARACTERS) {
            // When unbounded, the text is inserted unchanged.
            super.insertString(offset, text, attributes);
        } else {
            int currentCapacity = getMaxCharacters() - getContent().length() + 1;
            // Text that fits goes in whole. Otherwise only its leading currentCapacity characters
            // are inserted. With no room left, the insert is dropped silently, with no exception.
            if(currentCapacity >= text.length()) {
                super.insertString(offset, text, attributes);
            } else if(currentCapacity > 0) {
                super.insertString(offset, StringUtils.left(text, currentCapacity), attributes);
            }
        }
    }

    /**
     * <p>Changes the maximum number of characters allowed in the document.
     * Note that if the current length of the document exceeds the new max, an error
     * is logged, but nothing is done to truncate the document (it will remain longer
     * until it is truncated via inserting/replacing).</p>
     *
     * @param maxCharacters New maximum number of characters permitted in document
     */
    public void setMaxCharacters(int maxCharacters) {
        // This only logs and never truncates. Existing text stays, and the new limit applies to
        // later inserts. The unbounded value skips the check.
        if (getLength() > maxCharacters && maxCharacters != BoundedPlainDocument.NO_MAX_CHARACTERS) {
            logger.error("Current document content exceeds length of new maximum!");
        }
        this.maxCharacters_ = maxCharacters;
    }
}
