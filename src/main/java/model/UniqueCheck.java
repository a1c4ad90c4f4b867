package model;

/**
 * A uniquecheck key split by th.CloudUtil.parseUnique: the book id, then one (TYPE_ONE) or two
 * (TYPE_TWO) position parts.
 */
public class UniqueCheck {
    public String uniqueId;
    public int type;
    public String firstPart;
    public String secondPart;
}
