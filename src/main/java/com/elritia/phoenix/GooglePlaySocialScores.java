/*
 * Keeps a player's achievement progress and best leaderboard scores in local maps, saves them to
 * per-player app files, and reconciles them with Google Play Games whenever a sync runs.
 * setAchievementProgress, completeAchievement and submitLeaderboardScore update the local copy
 * first. They contact the service only when signed in and a client is available, so offline
 * progress is kept for later. Syncs start from onSignedIn, syncAchievements or syncScores, and
 * their results arrive in the callback fields, which push any local lead back to the service. A
 * successful score submission reloads that leaderboard through playerScoreCallback, which
 * refreshes the in-memory rank table read by getLeaderboardRank and getLeaderboardScore.
 */
package com.elritia.phoenix;

import com.external.games.leaderboard.Leaderboard;
import com.external.games.leaderboard.LeaderboardBuffer;
import com.external.games.leaderboard.LeaderboardScore;
import com.external.games.leaderboard.LeaderboardScoreBuffer;
import com.external.games.leaderboard.Leaderboards;
import com.google.android.gms.games.achievement.Achievement;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class GooglePlaySocialScores extends DTSocialScores
{
	/**
	 * Last known rank and raw score for one leaderboard; a rank of -1 means no rank is known,
	 * which getLeaderboardRank also returns for boards with no entry.
	 */
	public final class LeaderboardEntry
	{
		public long score = 0;
		public long rank = -1;
	}
	
	// Google Play result callbacks.
	private com.google.android.gms.common.api.g<com.google.android.gms.games.achievement.c.a> achievementsCallback = new com.google.android.gms.common.api.g() 
	{
		// Records each loaded entry in remoteAchievements, pushes local progress to the service
		// where the local copy is ahead, and adopts remote entries the device lacks. Nothing
		// changes when the nested check on the result fails at the first step.
		@Override
		public void a(com.google.android.gms.common.api.f loadedResult)
		{
			com.google.android.gms.games.achievement.c.a achievementResult = (com.google.android.gms.games.achievement.c.a)loadedResult;
			if (!achievementResult.b().e())
				return;

			com.google.android.gms.games.achievement.a result = achievementResult.c();
			for (int i = 0; i < result.b(); ++i)
			{
				Achievement achievement = result.b(i);
				
				AchievementState remoteAchievement = new AchievementState();
				remoteAchievement.type = achievement.c();
				// Type 0 entries are stored as 1 of 1 or 0 of 1 steps, so the ratio comparison
				// below treats them like stepped ones.
				if (remoteAchievement.type == 0)
				{
					remoteAchievement.currentSteps = achievement.m() == 0 ? 1 : 0;
					remoteAchievement.totalSteps = 1;
				}
				else
				{
					remoteAchievement.currentSteps = achievement.n();
					remoteAchievement.totalSteps = achievement.j();
				}
				
				String id = achievement.f_();
				
				remoteAchievements.put(id, remoteAchievement);
				
				AchievementState localAchievement = localAchievements.get(id);
				if (localAchievement != null)
				{
					// Progress is compared as fractions because local and remote totals may
					// differ, e.g. local 1 of 2 (0.5) beats remote 3 of 10 (0.3).
					float localProgress = localAchievement.currentSteps * 1.f / localAchievement.totalSteps;
					float remoteProgress = remoteAchievement.currentSteps * 1.f / remoteAchievement.totalSteps;
					// The percentage is rounded up so that setAchievementProgress, which floors
					// totalSteps * progress / 100, gets back at least the local step count when
					// totals match: 3 of 7 gives (300 + 6) / 7 = 43, and 7 * 43 / 100 = 3, whereas
					// 42 would give only 2.
					if (localProgress > remoteProgress)
						setAchievementProgress(id, (localAchievement.currentSteps * 100 + localAchievement.totalSteps - 1) / localAchievement.totalSteps);
				}
				else
				{
					// The same object goes into both maps, so later edits through either map show
					// in the other and setAchievementProgress finds the two already in agreement.
					localAchievements.put(id, remoteAchievement);
					saveAchievements();
				}
			}

			//reconcile local unsynced data, send updates to google
			for (Map.Entry<String, AchievementState> entry : localAchievements.entrySet()) 
			{
				String id = entry.getKey();
				AchievementState entryLocalAchievement = entry.getValue();
				// setAchievementProgress adds a 0-of-100 type-1 placeholder to remoteAchievements
				// and copies it over the local entry before applying the percentage. So local 3 of
				// 7 sends 300 / 7 = 42 and becomes 42 of 100. Only remoteAchievements gains keys
				// here, so the iteration over localAchievements is not disturbed.
				if (!remoteAchievements.containsKey(id))
				{
					// this achievement has no data in google, update google with our local data
					setAchievementProgress(id, ((entryLocalAchievement.currentSteps) * 100) / (entryLocalAchievement.totalSteps));
				}
			}
		}
	};
	
	/**
	 * For each loaded leaderboard, passes playerScoreCallback to the request built by
	 * com.google.android.gms.games.b.j.b(client, id). Nothing is requested when signed out, when
	 * getApiClient returns null, or when the nested check on the result fails.
	 */
	private com.google.android.gms.common.api.g<Leaderboards.LoadLeaderboardsResult> scoresCallback = new com.google.android.gms.common.api.g()
	{
		@Override
		public void a(com.google.android.gms.common.api.f loadedResult)
		{
			Leaderboards.LoadLeaderboardsResult scoresResult = (Leaderboards.LoadLeaderboardsResult)loadedResult;
			if (!scoringService.isScoringSignedIn())
				return;

			com.google.android.gms.common.api.c client = scoringService.getApiClient();
			if (client != null && scoresResult.b().e())
			{
				LeaderboardBuffer scoreBuffer = scoresResult.getLeaderboards();
				for (int i = 0; i < scoreBuffer.getCount(); ++i)
				{
					Leaderboard scoreBufferEntry = scoreBuffer.get(i);
					com.google.android.gms.games.b.j.b(client, scoreBufferEntry.getLeaderboardId()).a(playerScoreCallback);
				}
			}
		}
	};
	
	/**
	 * Reconciles one leaderboard's loaded score with the local best in leaderboardScores, reading
	 * only the first returned entry. If there is no entry, or it belongs to another player, the
	 * local best is submitted when one exists; otherwise the rank table records rank -1 and score
	 * 0.
	 */
	private com.google.android.gms.common.api.g<Leaderboards.LoadScoresResult> playerScoreCallback = new com.google.android.gms.common.api.g() 
	{
		@Override
		public void a(com.google.android.gms.common.api.f loadedResult)
		{
			Leaderboards.LoadScoresResult scoreResult = (Leaderboards.LoadScoresResult)loadedResult;
			if (!scoreResult.b().e())
				return;

			LeaderboardScoreBuffer scores = scoreResult.getScores();
			Leaderboard scoreBufferEntry = scoreResult.getLeaderboard();
			String leaderboardId = scoreBufferEntry.getLeaderboardId();

			Long leaderboardScoreBoxed = leaderboardScores.get(leaderboardId);
			if (scores.getCount() == 0)
			{
				// User has no score so submit any we may have.
				if (leaderboardScoreBoxed != null)
				{
					// submitLeaderboardScore leads to submitScoreCallback, which, when its check
					// passes, reloads this board into this same callback so the rank gets filled
					// in on that later pass.
					submitLeaderboardScore(leaderboardId, leaderboardScoreBoxed);
				}
				else
				{
					LeaderboardEntry entry = new LeaderboardEntry();
					entry.rank = -1;
					entry.score = 0;
					leaderboardRanks.put(leaderboardId, entry);
				}
			}
			else
			{
				// Got a score. If its the current user check we aren't overriding an offline score.
				LeaderboardScore entryScoreData = scores.get(0);
				String playerId = entryScoreData.getScoreHolder().getPlayerId();
				if(!playerId.equals(scoringService.getScoringCurrentPlayerID()))
				{
					// Submit offline score.
					if (leaderboardScoreBoxed != null)
					{
						submitLeaderboardScore(leaderboardId, leaderboardScoreBoxed);
					}
					else
					{
						LeaderboardEntry entry = new LeaderboardEntry();
						entry.rank = -1;
						entry.score = 0;
						leaderboardRanks.put(leaderboardId, entry);
					}
				}
				else if (leaderboardScoreBoxed != null && entryScoreData.getRawScore() < leaderboardScoreBoxed)
				{
					// User offline score is higher than their online score, submit it to google.
					submitLeaderboardScore(leaderboardId, leaderboardScoreBoxed);
				}
				else
				{
					// Googles version is >= our local score. Store it if we have no local value and update the ranks table.
					if (leaderboardScoreBoxed == null)
					{
						leaderboardScores.put(leaderboardId, entryScoreData.getRawScore());
						saveScores();
					}
					
					// Reached when the server score is at least the local best or no local best
					// exists. The rank entry is updated in place when present, and from then on
					// getLeaderboardScore returns this server score instead of leaderboardScores.
					LeaderboardEntry entry;
					if (leaderboardRanks.containsKey(leaderboardId))
					{
						entry = leaderboardRanks.get(leaderboardId);
					}
					else
					{
						entry = new LeaderboardEntry();
						leaderboardRanks.put(scoreBufferEntry.getLeaderboardId(), entry);
					}
					
					entry.rank = entryScoreData.getRank();
					entry.score = entryScoreData.getRawScore();
				}
			}
		}
	};
	
	/**
	 * After a submission whose nested check passes, requests that leaderboard again with arguments
	 * 2, 0, 1, true and hands the result to playerScoreCallback, closing the loop that fills
	 * leaderboardRanks.
	 */
	private com.google.android.gms.common.api.g<Leaderboards.SubmitScoreResult> submitScoreCallback = new com.google.android.gms.common.api.g()
	{
		@Override
		public void a(com.google.android.gms.common.api.f loadedResult)
		{
			Leaderboards.SubmitScoreResult submitScoreResult = (Leaderboards.SubmitScoreResult)loadedResult;

			if (submitScoreResult.b().e())
			{
				com.google.android.gms.common.api.c client = scoringService.getApiClient();
				if (client != null)
				{
					// Reload the player's score for this leaderboard.
					com.google.android.gms.games.b.j.a(client, submitScoreResult.getSubmissionData().getLeaderboardId(), 2, 0, 1, true).a(playerScoreCallback);
				}
			}
		}
	};
	
	private DMSocialServicesGoogle scoringService = null;
	/**
	 * Service achievement state as last loaded, plus 0-of-100 type-1 placeholders that
	 * completeAchievement and setAchievementProgress add for ids the service has not reported;
	 * held only in memory.
	 */
	private HashMap<String, AchievementState> remoteAchievements = null;
	/**
	 * Rank table filled only by playerScoreCallback and never saved, so ranks stay unknown until a
	 * score sync completes.
	 */
	private HashMap<String, LeaderboardEntry> leaderboardRanks = null;
	
	/**
	 * Device copy of achievement progress, written to the GPSAchievement_ file by
	 * saveAchievements.
	 */
	private HashMap<String, AchievementState> localAchievements = null;
	/**
	 * Best score per leaderboard, written to the GPSScores_ file by saveScores;
	 * submitLeaderboardScore only ever raises a stored value.
	 */
	private HashMap<String, Long> leaderboardScores = null;
	
	/**
	 * Loads both maps from files named with the current player ID. Each map is created empty
	 * before its try block, so a missing or unreadable file leaves it empty and the exception is
	 * discarded.
	 */
	public GooglePlaySocialScores(DMSocialServicesGoogle service)
	{
		scoringService = service;
		remoteAchievements = new HashMap<String, AchievementState>();
		leaderboardRanks = new HashMap<String, LeaderboardEntry>();
		
		localAchievements = new HashMap<String, AchievementState>();
		leaderboardScores = new HashMap<String, Long>();
		
		leaderboardScores = new HashMap<String, Long>();
		try {
			String filename = "GPSScores_" + scoringService.getScoringCurrentPlayerID();
			android.content.Context context = DCCore.getInstance().getApplication();
			
			FileInputStream fis = context.openFileInput(filename);
			ObjectInputStream in = new ObjectInputStream(fis);
			leaderboardScores = (HashMap<String, Long>) in.readObject();
			in.close();
			fis.close();
		} catch (Exception ex) {}
		
		localAchievements = new HashMap<String, AchievementState>();
		try {
			String filename = "GPSAchievement_" + scoringService.getScoringCurrentPlayerID();
			android.content.Context context = DCCore.getInstance().getApplication();
			
			FileInputStream fis = context.openFileInput(filename);
			ObjectInputStream in = new ObjectInputStream(fis);
			localAchievements = (HashMap<String, AchievementState>) in.readObject();
			in.close();
			fis.close();
		} catch (Exception ex) {}
	}
	
	/**
	 * When signed in, clears both local maps if a different non-empty last-player ID is reported,
	 * then starts both syncs. The reset touches only memory: the old player's files remain, and
	 * later saves use the current player's file name.
	 */
	public void onSignedIn()
	{
		if (scoringService.isScoringSignedIn())
		{
			String lastPlayer = scoringService.getScoringLastPlayerID();
			if (!lastPlayer.isEmpty())
			{
				String currentPlayer = scoringService.getScoringCurrentPlayerID();
				if (lastPlayer.compareTo(currentPlayer) != 0)
				{
					// New user on this device, reset local achievements and scores.
					localAchievements = new HashMap<String, AchievementState>();
					leaderboardScores = new HashMap<String, Long>();
				}
			}
			
			syncAchievements();
			syncScores();
		}	
	}
	
	/**
	 * Opens the achievements screen with request code 9002, the same code both leaderboard screens
	 * use; does nothing when signed out or when no client or intent is available.
	 */
	@Override
	public void showAchievements()
	{
		if(scoringService.isScoringSignedIn())
		{
			com.google.android.gms.common.api.c client = scoringService.getApiClient();
			if (client != null)
			{
				android.content.Intent intent = com.google.android.gms.games.b.g.a(client);
				if (intent != null)
					DCCore.getInstance().getActivity().startActivityForResult(intent, 9002);
			}
		}
	}
	
	/**
	 * Reads only remoteAchievements and floors the percentage, so 3 of 7 steps reports 42; unknown
	 * ids report 0.
	 */
	@Override
	public int getAchievementProgress(String achievementID) 
	{
		AchievementState achievement = remoteAchievements.get(achievementID);
		return achievement != null ? (achievement.currentSteps * 100 / achievement.totalSteps) : 0;
	}
	
	/**
	 * Local values are first overwritten with the remote ones, so completion sets the step count
	 * to the remote total. Offline completions are only saved; the next achievementsCallback sees
	 * the local lead and calls setAchievementProgress with 100 to send it.
	 */
	@Override
	public void completeAchievement(String achievementID) 
	{
		com.google.android.gms.common.api.c client = null;
		if (scoringService.isScoringSignedIn())
			client = scoringService.getApiClient();
		
		AchievementState localAchievement = localAchievements.get(achievementID);
		AchievementState googleAchievement = remoteAchievements.get(achievementID);
		
		boolean needsSave = false;
		if (localAchievement == null)
		{
			localAchievement = new AchievementState();
			localAchievements.put(achievementID, localAchievement);
			needsSave = true;
		}
		
		if (googleAchievement == null)
		{
			googleAchievement = new AchievementState();
			googleAchievement.currentSteps = 0;
			googleAchievement.totalSteps = 100;
			googleAchievement.type = 1;
			remoteAchievements.put(achievementID, googleAchievement);
		}
		
		if (localAchievement.type != googleAchievement.type
			|| localAchievement.currentSteps != googleAchievement.currentSteps
			|| localAchievement.totalSteps != googleAchievement.totalSteps)
		{
			localAchievement.type = googleAchievement.type;
			localAchievement.currentSteps = googleAchievement.currentSteps;
			localAchievement.totalSteps = googleAchievement.totalSteps;
			
			needsSave = true;
		}
			
		if (localAchievement.currentSteps != localAchievement.totalSteps)
		{
			localAchievement.currentSteps = googleAchievement.currentSteps = localAchievement.totalSteps;
		
			if (client != null)
				com.google.android.gms.games.b.g.a(client, achievementID);
			
			needsSave = true;
		}
		
		if (needsSave)
			saveAchievements();
	}
	
	/**
	 * Applies a 0–100 percentage and never moves progress backward, since only positive step
	 * increases are applied. Type 0 achievements change only at 100 or more.
	 */
	@Override
	public void setAchievementProgress(String achievementID, int progress)
	{
		com.google.android.gms.common.api.c client = null;
		if (scoringService.isScoringSignedIn())
			client = scoringService.getApiClient();

		AchievementState localAchievement = localAchievements.get(achievementID);
		AchievementState googleAchievement = remoteAchievements.get(achievementID);

		boolean needsSave = false;
		if (localAchievement == null)
		{
			localAchievement = new AchievementState();
			localAchievements.put(achievementID, localAchievement);
			needsSave = true;
		}

		if (googleAchievement == null)
		{
			googleAchievement = new AchievementState();
			googleAchievement.currentSteps = 0;
			googleAchievement.totalSteps = 100;
			googleAchievement.type = 1;
			remoteAchievements.put(achievementID, googleAchievement);
		}

		// our local achievement totals and google must always agree.
		// make sure we fix any discrepacies here.
		if (localAchievement.type != googleAchievement.type
			|| localAchievement.currentSteps != googleAchievement.currentSteps
			|| localAchievement.totalSteps != googleAchievement.totalSteps)
		{
			localAchievement.type = googleAchievement.type;
			localAchievement.currentSteps = googleAchievement.currentSteps;
			localAchievement.totalSteps = googleAchievement.totalSteps;

			needsSave = true;
		}

		if (localAchievement.type == 0) // Binary achievement
		{
			if (progress >= 100)
			{
				localAchievement.currentSteps = googleAchievement.currentSteps = localAchievement.totalSteps;

				if (client != null)
					com.google.android.gms.games.b.g.a(client, achievementID);

				needsSave = true;
			}
		}
		else
		{
			// The target is floored: total 10, current 4, progress 55 gives 10 * 55 / 100 = 5, so
			// one step is added locally and an increment of 1 is sent. The stored count is clamped
			// to totalSteps, so progress 150 leaves current at 10.
			int newSteps = ((localAchievement.totalSteps * progress) / (100))
				- localAchievement.currentSteps;
			if (newSteps > 0)
			{
				localAchievement.currentSteps = googleAchievement.currentSteps = Math
					.min(localAchievement.currentSteps + newSteps,
					localAchievement.totalSteps);

				if (client != null)
					com.google.android.gms.games.b.g.a(client, achievementID, newSteps);

				needsSave = true;
			}
		}

		if (needsSave)
			saveAchievements();
	}

	/**
	 * Starts an achievement load whose result goes to achievementsCallback; it requires only a
	 * non-null client.
	 */
	@Override
	public void syncAchievements()
	{
		com.google.android.gms.common.api.c client = scoringService.getApiClient();
		if (client != null)
			com.google.android.gms.games.b.g.b(client).a(achievementsCallback);
	}
	
	@Override
	public void showLeaderboards()
	{
		if(scoringService.isScoringSignedIn())
		{
			com.google.android.gms.common.api.c client = scoringService.getApiClient();
			if (client != null)
			{
				android.content.Intent intent = com.google.android.gms.games.b.j.a(client);
				if (intent != null)
					DCCore.getInstance().getActivity().startActivityForResult(intent, 9002);
			}
		}
	}
	
	@Override
	public void showLeaderboard(String leaderboardID)
	{
		if(scoringService.isScoringSignedIn())
		{
			com.google.android.gms.common.api.c client = scoringService.getApiClient();
			if (client != null)
			{
				android.content.Intent intent = com.google.android.gms.games.b.j.a(client, leaderboardID);
				if (intent != null)
					DCCore.getInstance().getActivity().startActivityForResult(intent, 9002);
			}
		}
	}
	
	/**
	 * Stays -1 until playerScoreCallback has stored an entry for the board.
	 */
	@Override
	public long getLeaderboardRank(String leaderboardID)
	{
		LeaderboardEntry entry = leaderboardRanks.get(leaderboardID);
		return entry != null ? entry.rank : -1;
	}
	
	/**
	 * Prefers the score last loaded from the service, then falls back to the local best, then to
	 * 0.
	 */
	@Override
	public long getLeaderboardScore(String leaderboardID)
	{	   
		LeaderboardEntry entry = leaderboardRanks.get(leaderboardID);
		if (entry != null)
			return entry.score;
		else
		{
			Long score = leaderboardScores.get(leaderboardID);
			return score != null ? score.longValue() : 0;
		}
	}
	
	/**
	 * Raises and saves the stored best only for a higher score. Whenever signed in with a client,
	 * it sends the given score to the service even if it is lower, and submitScoreCallback handles
	 * the reply.
	 */
	@Override
	public void submitLeaderboardScore(String leaderboardID, long score)
	{
		Long currentScore = leaderboardScores.get(leaderboardID);
		if (currentScore == null || score > currentScore)
		{
			leaderboardScores.put(leaderboardID, score);
			saveScores();
		}
		
		if (scoringService.isScoringSignedIn())
		{
			com.google.android.gms.common.api.c client = scoringService.getApiClient();
			if (client != null)
			{
				com.google.android.gms.games.b.j.a(client, leaderboardID, score).a(submitScoreCallback);
			}
		}
	}

	/**
	 * Requests at most 25 entries, e.g. numRanksPlusOne 30 gives 25. Passes names, values and
	 * ranks to nativeLeaderboardTableCallback in the returned order, or three nulls when the
	 * result's check fails. When signed out or without a client the callback is never called, so
	 * the handle gets no reply.
	 */
	@Override
	public void getLeaderboardTable(final String leaderboardID, final int callbackHandle, int startRank, int numRanksPlusOne)
	{
		if(!scoringService.isScoringSignedIn())
			return;
		
		com.google.android.gms.common.api.c client = scoringService.getApiClient();
		if (client != null)
		{
			int maxResults = Math.min(numRanksPlusOne, 25);
			com.google.android.gms.games.b.j.a(client, leaderboardID, maxResults).a(new com.google.android.gms.common.api.g() 
			{
				@Override
				public void a(com.google.android.gms.common.api.f loadedResult)
				{
					Leaderboards.LoadScoresResult scoreResult = (Leaderboards.LoadScoresResult)loadedResult;
					if (scoreResult.b().e())
					{
						LeaderboardScoreBuffer scores = scoreResult.getScores();
						
						int count = scores.getCount();
						
						String[] names = new String[count];
						long[] ranks = new long[count];
						long[] values = new long[count];

						for (int i = 0; i < count; ++i)
						{
							LeaderboardScore data = scores.get(i);
							names[i] = data.getScoreHolderDisplayName();
							ranks[i] = data.getRank();
							values[i] = data.getRawScore();
						}
						
						nativeLeaderboardTableCallback(callbackHandle, names, values, ranks);
					}
					else
					{
						nativeLeaderboardTableCallback(callbackHandle, null, null, null);
					}
				}
			});
		}
	}
	
	/**
	 * Starts the leaderboard-list load; scoresCallback then requests each board's player score, so
	 * ranks fill in asynchronously across several results.
	 */
	@Override
	public void syncScores()
	{	
		com.google.android.gms.common.api.c client = scoringService.getApiClient();
		if (client != null)
			com.google.android.gms.games.b.j.b(client).a(scoresCallback);	
	}

	/**
	 * Rewrites the current player's achievement file with the whole map, building the name on each
	 * call so that after a player change it targets the new player's file. Failures are dropped
	 * silently, which can leave the file behind the map.
	 */
	private void saveAchievements()
	{
		try {
			String filename = "GPSAchievement_" + scoringService.getScoringCurrentPlayerID();
			android.content.Context context = DCCore.getInstance().getApplication();

			FileOutputStream fos;
			fos = context.openFileOutput(filename, android.content.Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(localAchievements);
			out.close();
			fos.close();
			
		} catch (Exception ex) {}
	}

	/**
	 * Does for leaderboardScores and the GPSScores_ file what saveAchievements does for
	 * achievements, dropping failures the same way.
	 */
	private void saveScores()
	{
		try {
			String filename = "GPSScores_" + scoringService.getScoringCurrentPlayerID();
			android.content.Context context = DCCore.getInstance().getApplication();

			FileOutputStream fos;
			fos = context.openFileOutput(filename, android.content.Context.MODE_PRIVATE);
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(leaderboardScores);
			out.close();
			fos.close();

		} catch (Exception ex) {}
	}
}
