/*
 * BookBean plus commenter, like count as text, source name, cover URL and comment id.
 */
package uk;

public class ReplenishBookBean extends BookBean {

    public String commenter;
    public String likeNum;
    public String fromName;
    public String coverUrl = "";
    public String commentId;

}
