/*
 * Holds one contact's id, name, has-phone flag, email and phone lists and photo URI. It can render
 * the name and contact details as a short HTML snippet.
 */
package com.britenex.share.mod.contacts;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo {
	public String id;
	public String displayName;
	public String hasPhoneNumber;
	public List<String> emails;
	public List<String> phoneNumbers;
	public Uri photoUri;
	
	public ContactInfo() {
		reset();
	}
	
	/**
	 * Each call creates new empty lists, so getDetailsHtml can call size() straight after
	 * construction. The photo URI is the only field set to null.
	 */
	public void reset() {
		id = "";
		displayName = "";
		hasPhoneNumber = "";
		emails = new ArrayList<String>();
		phoneNumbers = new ArrayList<String>();
		photoUri = null;
	}
	
	public String getDetailsHtml() {
		String result = "";
		String separator = " \u2022 ";
		StringBuilder details = new StringBuilder();
		int emailCount = emails.size();
		for(int i = 0; i < emailCount; i++) {
			details.append(separator).append(emails.get(i));
		}
		int phoneCount = phoneNumbers.size();
		for(int i = 0; i < phoneCount; i++) {
			details.append(separator).append(phoneNumbers.get(i));
		}
		if(details.length() > 0) {
			result = displayName + "<br>" + details.toString();
		}
		else {
			result = displayName;
		}
		
		return result;
	}
	
}
