package com.example.xmlhandler;

import com.example.item.ItemRssList;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the bundled rsslink.xml: one ItemRssList per category element, in file order.
 */
public class Category_XMLHandler extends DefaultHandler {

	private ArrayList<ItemRssList> itemsList = new ArrayList<ItemRssList>();
	private ItemRssList item;
	private StringBuilder value = new StringBuilder();

	public ArrayList<ItemRssList> getItemsList() {
		return itemsList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The buffer is cleared at every start tag, so a field's text never includes text from
		// before it.
		value.setLength(0);
		if (qName.equals("category")) {
			item = new ItemRssList();
		}
	}

	// Text may arrive in several calls, so it is collected until the element ends.
	@Override
	public void characters(char[] ch, int start, int length) {
		value.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Trimming drops the indentation and newlines around each value.
		String text = value.toString().trim();
		// Fields go onto the item opened by the latest category start tag. Unknown tags are
		// ignored.
		if (qName.equals("category")) {
			itemsList.add(item);
		} else if (qName.equals("id")) {
			item.setRssId(text);
		} else if (qName.equals("name")) {
			item.setRssRName(text);
		} else if (qName.equals("icon")) {
			item.setRssRIcon(text);
		} else if (qName.equals("link")) {
			item.setRssRLinkUrl(text);
		}
	}

}
