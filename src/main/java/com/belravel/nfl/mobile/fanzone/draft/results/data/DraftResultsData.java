package com.belravel.nfl.mobile.fanzone.draft.results.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * The draft board feed: its Pick children in feed order, its Team children (reviews) by team code,
 * and the team codes, positions and colleges the picks use. Each set also holds "All", the
 * value that turns its filter off.
 */
public class DraftResultsData implements Iterable<Pick> {

	private final ArrayList<Pick> picks = new ArrayList<Pick>();
	public final HashSet<String> teamSet = new HashSet<String>();
	public final HashSet<String> posSet = new HashSet<String>();
	public final HashSet<String> collegeSet = new HashSet<String>();
	public final HashMap<String, Team> teamReviews = new HashMap<String, Team>();

	public DraftResultsData(Node root) {
		teamSet.add("All");
		posSet.add("All");
		collegeSet.add("All");
		for (Node n : root.getChildrenWithName("Pick")) {
			Pick pick = new Pick(n);
			picks.add(pick);
			teamSet.add(pick.tricode);
			posSet.add(pick.position);
			collegeSet.add(pick.college);
		}
		for (Node n : root.getChildrenWithName("Team")) {
			Team team = new Team(n);
			teamReviews.put(team.id, team);
		}
	}

	@Override
	public Iterator<Pick> iterator() {
		return picks.iterator();
	}
}
