/*
 * Turns a result array of meeting objects into a list of Meeting records, one per element in array
 * order. Every field is read with optString, so missing keys become empty strings.
 */
package com.pelvivik.app.http.analysis;

import com.pelvivik.app.http.base.MMBaseResponseAnalysis;
import com.pelvivik.app.model.Meeting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MMMeetingResponseAnalysis extends MMBaseResponseAnalysis {
	private List<Meeting> listMeeting;

	public MMMeetingResponseAnalysis(String jsonString) {
		super(jsonString);
	}

	@Override
	public void doJSonParse(JSONObject baseJSON) throws JSONException {
		listMeeting = new ArrayList<Meeting>();
		// getJSONArray throws JSONException if result is absent or not an array, and the list
		// created just above then stays empty.
		JSONArray jsonArray = baseJSON.getJSONArray("result");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObj = jsonArray.getJSONObject(i);
			Meeting meeting = new Meeting();
			meeting.setDistcode(jsonObj.optString("distcode"));
			meeting.setPicUrl(jsonObj.optString("picurl"));
			meeting.setMeetingId(jsonObj.optString("meeting_id"));
			meeting.setStartTime(jsonObj.optString("stime"));
			meeting.setTitle(jsonObj.optString("title"));
			meeting.setWeek(jsonObj.optString("week"));
			meeting.setSummary(jsonObj.optString("summary"));
			meeting.setLinkUrl(jsonObj.optString("linkurl"));
			meeting.setIsHeat(jsonObj.optString("isheat"));
			listMeeting.add(meeting);
		}

	}

	/**
	 * Returns null only if doJSonParse has never run.
	 */
	public List<Meeting> getListMeeting() {
		return listMeeting;
	}

}
