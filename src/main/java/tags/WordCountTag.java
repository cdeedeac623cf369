/*
 * Renders the tag body into a string and counts how many times the word attribute occurs in it. It
 * prints one fixed line per occurrence, then an img element whose src is the imgPath attribute.
 */
package tags;

import jakarta.servlet.jsp.JspException;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.tagext.SimpleTagSupport;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

public class WordCountTag extends SimpleTagSupport {
    private String word;
    private String imgPath;

    public void setWord(String word) {
        this.word = word;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void doTag() throws IOException, JspException {
        JspWriter out = getJspContext().getOut();
        
        // Получаем тело тега
        Writer w = new StringWriter();
        getJspBody().invoke(w);
        String data = w.toString();
        
        if (data != null) {
            int count = countOccurrences(data, word);
            
            for (int i = 0; i < count; i++) {
                out.println("Я люблю JSP!");
            }
            
            out.println("<img src='" + imgPath + "' alt='relevant meme'>");
        }
    }

    private int countOccurrences(String text, String word) {
        // An empty word must return here: indexOf("") finds a match at the current index, and
        // adding its zero length would never advance the loop.
        if (text == null || word == null || word.isEmpty()) {
            return 0;
        }
        
        int count = 0;
        int index = 0;
        
        while (index < text.length()) {
            index = text.indexOf(word, index);
            if (index == -1) {
                break;
            }
            // Searching resumes past the whole match, so matches never overlap: in "aaa", "aa"
            // counts once.
            index += word.length();
            count++;
        }
        
        return count;
    }
}
