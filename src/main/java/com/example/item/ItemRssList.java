/*
 * Plain holder of string fields for one RSS entry, filled through setters or a five-argument
 * constructor. DatabaseHandler stores and reads only title, date, description, image and link
 * news; the remaining fields are never written to or read from its table. Any field not set stays
 * null.
 */
package com.example.item;

public class ItemRssList {
	
	private String RssId, RssLink, RssTitle, RssDescription, RssDate,
			RssLinkNews, RssImage, RssRName, RssRIcon, RssRLinkUrl;

	/**
	 * The first argument becomes RssLinkNews, not RssLink, and comes before title, while the field
	 * order lists it later.
	 */
	public ItemRssList(String rrsslink, String rtitle, String rdate,
			String rdesc, String rimg) {
		
		RssTitle = rtitle;
		RssDate = rdate;
		RssDescription = rdesc;
		RssImage = rimg;
		RssLinkNews = rrsslink;
		
	}
	
	/**
	 * Leaves every field null; DatabaseHandler uses this and then calls setters for each stored
	 * column.
	 */
	public ItemRssList() {
		
	}
	
	public String getRssId() {
		return RssId;
	}

	public void setRssId(String RssId) {
		this.RssId = RssId;
	}

	public String getRssLink() {
		return RssLink;
	}

	public void setRssLink(String RssLink) {
		this.RssLink = RssLink;
	}

	public String getRssTitle() {
		return RssTitle;
	}

	public void setRssTitle(String RssTitle) {
		this.RssTitle = RssTitle;
	}

	public String getRssDescription() {
		return RssDescription;
	}

	public void setRssDescription(String RssDescription) {
		this.RssDescription = RssDescription;
	}

	public String getRssDate() {
		return RssDate;
	}

	public void setRssDate(String RssDate) {
		this.RssDate = RssDate;
	}
	
	public String getRssLinkNews() {
		return RssLinkNews;
	}

	public void setRssLinkNews(String RssLinkNews) {
		this.RssLinkNews = RssLinkNews;
	}
	
	public String getRssImage() {
		return RssImage;
	}

	public void setRssImage(String RssImage) {
		this.RssImage = RssImage;
	}
	
	public String getRssRName() {
		return RssRName;
	}

	public void setRssRName(String RssRName) {
		this.RssRName = RssRName;
	}

	public String getRssRIcon() {
		return RssRIcon;
	}

	public void setRssRIcon(String RssRIcon) {
		this.RssRIcon = RssRIcon;
	}

	public String getRssRLinkUrl() {
		return RssRLinkUrl;
	}

	public void setRssRLinkUrl(String RssRLinkUrl) {
		this.RssRLinkUrl = RssRLinkUrl;
	}

}
