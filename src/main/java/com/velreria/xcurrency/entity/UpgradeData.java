package com.velreria.xcurrency.entity;

/**
 * The app config's upgrade offer: the page it shows on (category), whether it is enforced (1),
 * the version text, the OK button's text, the way to upgrade, title and text.
 */
public class UpgradeData {
    private String category;
    private int enforce;
    private String txtVersion;
    private String btnOkText;
    private String way;
    private String title;
    private String text;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public int getEnforce() { return enforce; }
    public void setEnforce(int enforce) { this.enforce = enforce; }
    public String getTxtVersion() { return txtVersion; }
    public void setTxtVersion(String txtVersion) { this.txtVersion = txtVersion; }
    public String getBtnOkText() { return btnOkText; }
    public void setBtnOkText(String btnOkText) { this.btnOkText = btnOkText; }
    public String getWay() { return way; }
    public void setWay(String way) { this.way = way; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
