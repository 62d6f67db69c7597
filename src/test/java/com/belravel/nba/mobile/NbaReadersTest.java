/*
 * Reads fixed XML and JSON through the app's data classes and checks that each field lands where
 * expected. The sports document is parsed into sports, medals, athletes and medalists in document
 * order. A player record gets its sports and medals. The ticket request and response go through
 * Gson. Absent elements read as empty strings, false or empty lists in every case checked.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketRequest;
import com.belravel.nba.mobile.picks.model.ticket.PicksTicketResponse;
import com.belravel.nba.mobile.sports.data.GameAthlete;
import com.belravel.nba.mobile.sports.data.GameMedalist;
import com.belravel.nba.mobile.sports.data.GameSport;
import com.belravel.nba.mobile.sports.data.GameSportsData;
import com.belravel.nba.mobile.stats.data.StatsPlayer;
import com.belravel.nba.mobile.stats.data.StatsSport;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NbaReadersTest {

	private static Node parse(String xml) throws Exception {
		return NodeFactory.nodeFromBytes(xml.getBytes("UTF-8"));
	}

	@Test
	public void sportsWithMedalsAthletesAndMedalistsInOrder() throws Exception {
		GameSportsData data = new GameSportsData(parse("<Sports>"
				+ "<Sport SportId=\"7\"><SportName>Curling</SportName><RecordsAvailable>true</RecordsAvailable>"
				+ "<Medals><Gold>2</Gold><Silver>0</Silver><Bronze>1</Bronze></Medals>"
				+ "<Athletes><Athlete><appId>a1</appId><ParticipantId>p1</ParticipantId><FirstName>Ann</FirstName><LastName>Lee</LastName></Athlete>"
				+ "<Athlete><appId>a2</appId><FirstName>Bo</FirstName></Athlete></Athletes>"
				+ "<Medalists><Medalist ParticipantId=\"p3\" ParticipantName=\"Cy Dunn\" Medal=\"Gold\" EventName=\"Mixed\" OlympicGames=\"2026\"/>"
				+ "<Medalist ParticipantId=\"p4\" ParticipantName=\"Di Eng\" Medal=\"Bronze\"/></Medalists></Sport>"
				+ "<Sport SportId=\"9\"><SportName>Luge</SportName></Sport></Sports>"));

		assertEquals(2, data.getSports().size());
		GameSport curling = data.getSports().get(0);
		// The sport id comes from the SportId attribute, while the name and flags come from child
		// elements.
		assertEquals("7", curling.getSportsId());
		assertEquals("Curling", curling.getSportsName());
		assertTrue(curling.getRecordsAvailable());
		// Medal counts are kept as the text in the document, so they are "2" and "1" rather than
		// numbers.
		assertEquals("2", curling.getMedals().getGoldMedals());
		assertEquals("1", curling.getMedals().getBronzeMedals());
		List<GameAthlete> athletes = curling.getAthletes().getAthletes();
		assertEquals(2, athletes.size());
		assertEquals("a1", athletes.get(0).getAppId());
		assertEquals("Lee", athletes.get(0).getLastName());
		assertEquals("Bo", athletes.get(1).getFirstName());
		// The second athlete has no LastName element, and that reads as an empty string.
		assertEquals("", athletes.get(1).getLastName());
		List<GameMedalist> medalists = curling.getMedalists().getMedalists();
		// Medalists are read from attributes rather than from child elements.
		assertEquals("Cy Dunn", medalists.get(0).getParticipantName());
		assertEquals("Mixed", medalists.get(0).getEventname());
		assertEquals("Di Eng", medalists.get(1).getParticipantName());
		assertEquals("Bronze", medalists.get(1).getMedal());

		GameSport luge = data.getSports().get(1);
		// Luge has no Medals, Athletes or Medalists elements, yet each getter still returns an
		// object: an empty count, false for RecordsAvailable, and empty lists.
		assertEquals("", luge.getMedals().getGoldMedals());
		assertFalse(luge.getRecordsAvailable());
		assertTrue(luge.getAthletes().getAthletes().isEmpty());
		assertTrue(luge.getMedalists().getMedalists().isEmpty());
	}

	@Test
	public void statsPlayerWithSports() throws Exception {
		StatsPlayer player = new StatsPlayer(parse("<Player appId=\"x9\" ParticipantId=\"p5\">"
				+ "<ParticipantName>Eve Fox</ParticipantName><HeightInches>70</HeightInches>"
				+ "<Sports><Sport><Id>3</Id><SportName>Ski</SportName></Sport>"
				+ "<Sport><Id>4</Id><SportName>Luge</SportName></Sport></Sports>"
				+ "<Medals><Gold>1</Gold></Medals></Player>"));
		// Here appId and ParticipantId are attributes on Player, unlike the athlete records, where
		// they were child elements.
		assertEquals("x9", player.getAppId());
		assertEquals("p5", player.getParticipantId());
		assertEquals("Eve Fox", player.getParticipantName());
		// The height getter returns the HeightInches text unchanged.
		assertEquals("70", player.getHeight());
		List<StatsSport> sports = player.getSports().getSportList();
		assertEquals(2, sports.size());
		// Sports keep document order, so index 1 is the second Sport, with id "4".
		assertEquals("4", sports.get(1).getId());
		assertEquals("Luge", sports.get(1).getSportName());
		assertEquals("1", player.getMedals().getGoldMedals());
	}

	@Test
	public void ticketJson() {
		Gson gson = new Gson();
		// The request nests the ticket inside a UMS object instead of putting it at the top level.
		assertEquals("{\"UMS\":{\"Ticket\":\"tok-1\"}}", gson.toJson(new PicksTicketRequest("tok-1")));

		PicksTicketResponse response = gson.fromJson(
				"{\"Ticket\":\"t2\",\"IssueTime\":\"09:00\",\"ExpireTime\":\"10:00\",\"Other\":1}", PicksTicketResponse.class);
		assertEquals("t2", response.getTicket());
		assertEquals("09:00", response.getIssueTime());
		assertEquals("10:00", response.getExpireTime());
		// ValidSpan is absent from the JSON and reads back as an empty string.
		assertEquals("", response.getValidSpan());
	}
}
