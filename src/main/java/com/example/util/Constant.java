/*
 * Holds the tag names used to read RSS item elements and their children, plus two mutable static
 * strings for a category id and name.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Not final: one value is shared across the whole process and can be changed from anywhere.
	 */
	public static String CATEGORYIDD;
	public static String CATEGORYNAMEE;
	
	// RSS item element tag
	public static final String ARRAY_NAME = "item";

	// RSS item child tags
	public static final String RSS_TITLE = "title";
	public static final String RSS_DATE = "pubDate";
	public static final String RSS_FULLDESCRIPTION = "description";
	public static final String RSS_LINKNEWS = "link";
	
}
