/*
 * Gives subclasses DOM lookups that read only the first element with a given tag anywhere below
 * the root, plus a parse-error flag exposed through isParseError.
 */
package com.pelvivik.app.http.framework;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * HTTP响应基类
 */
public abstract class BaseResponse {
	protected boolean isParseError;

	protected String getAttributeValue(String tag, String attibuteName,
			Element eleRoot) {
		NodeList iDefaultDevicesNodes = eleRoot.getElementsByTagName(tag);
		if (iDefaultDevicesNodes != null
				&& iDefaultDevicesNodes.getLength() > 0) {
			Node iDefaultDevices = iDefaultDevicesNodes.item(0);
			if (iDefaultDevices != null) {
				// getAttribute yields an empty string, not null, when the element lacks the
				// attribute; null comes back only when no element has the tag.
				return ((Element) iDefaultDevices).getAttribute(attibuteName);
			}
		}
		return null;
	}

	protected String getTagValue(String tag, Element eleRoot) {
		String nodeVal = null;
		if (eleRoot != null && eleRoot.getElementsByTagName(tag) != null
				&& eleRoot.getElementsByTagName(tag).item(0) != null) {
			Node nodeValue = eleRoot.getElementsByTagName(tag).item(0)
					.getChildNodes().item(0);
			if (nodeValue != null) {
				nodeVal = nodeValue.getNodeValue();
			}
		}

		return nodeVal;
	}

	public boolean isParseError() {
		return isParseError;
	}
}
