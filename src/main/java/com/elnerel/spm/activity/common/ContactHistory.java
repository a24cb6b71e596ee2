/*
 * Keeps a short, most-recent-first list of strings per preference key, stored as a JSON array
 * through the application's preferences. loadHistory reads the array backwards so index 0 is
 * newest. saveHistory writes from the end of the list so the stored array stays oldest-first.
 * addHistory and removeHistory each load, change and save the whole list.
 */
package com.elnerel.spm.activity.common;

import com.elnerel.spm.BaseSpmActivity;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.List;

import org.json.JSONArray;

public final class ContactHistory
{
	/**
	 * The "[]" default and the swallowed parse error both give an empty list, so callers never
	 * receive null.
	 */
	public static List loadHistory(String key, BaseSpmActivity activity)
	{
		String stored = activity.getMyApplication().getPreference(key, "[]");
		ArrayList history = new ArrayList();

		try
		{
			JSONArray array = new JSONArray(stored);

			for(int i = array.length() - 1; i >= 0; --i)
			{
				history.add(array.getString(i));
			}
		}
		catch (Exception e)
		{
			;
		}

		return history;
	}

	public static void addHistory(String key, String entry, BaseSpmActivity activity)
	{
		List history = loadHistory(key, activity);
		// Re-adding an existing entry moves it to the front instead of duplicating it.
		if(history.contains(entry))
		{
			history.remove(entry);
		}

		history.add(0, entry);
		// Example: five stored entries plus a new one makes six, so the oldest (last) entry is
		// dropped and five remain.
		if(history.size() >= 6)
		{
			history.remove(history.size() - 1);
		}

		saveHistory(key, history, activity);
	}

	private static void saveHistory(String key, List history, BaseSpmActivity activity)
	{
		JSONArray array = new JSONArray();
		// Starting the iterator at size and walking backwards writes the newest entry last, which
		// is the order loadHistory reverses.
		ListIterator iterator = history.listIterator(history.size());

		while(iterator.hasPrevious())
		{
			String entry = (String)iterator.previous();
			array.put(entry);
		}

		activity.getMyApplication().saveString(key, array.toString());
	}

	public static void removeHistory(String key, String entry, BaseSpmActivity activity)
	{
		List history = loadHistory(key, activity);
		// Removing an absent entry leaves the list unchanged, but the list is still rewritten.
		history.remove(entry);
		saveHistory(key, history, activity);
	}
}
