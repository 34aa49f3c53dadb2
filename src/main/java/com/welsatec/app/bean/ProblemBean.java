/*
 * Holds one problem record as plain fields with getters and setters and no validation. Unset
 * Strings read null, and an unset createtime reads 0.
 */
package com.welsatec.app.bean;

public class ProblemBean {

    private String problemid;
    private String problemname;
    /**
     * The only numeric field here, and a long, while every id in this class is kept as a String.
     */
    private long createtime;
    /**
     * A String rather than a number or flag, so callers must parse it or compare it as text.
     */
    private String hotspot;
    private String problemtypeid;
    private String problemdoc;

    public String getProblemid() {
        return problemid;
    }

    public void setProblemid(String problemid) {
        this.problemid = problemid;
    }

    public String getProblemname() {
        return problemname;
    }

    public void setProblemname(String problemname) {
        this.problemname = problemname;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getHotspot() {
        return hotspot;
    }

    public void setHotspot(String hotspot) {
        this.hotspot = hotspot;
    }

    public String getProblemtypeid() {
        return problemtypeid;
    }

    public void setProblemtypeid(String problemtypeid) {
        this.problemtypeid = problemtypeid;
    }

    public String getProblemdoc() {
        return problemdoc;
    }

    public void setProblemdoc(String problemdoc) {
        this.problemdoc = problemdoc;
    }
}
