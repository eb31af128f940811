/*
 * Reads and updates rows of the object_master table to supply puzzle words and trivia entries, and
 * keeps an in-memory list of clues the player has collected. Episode setup runs in order:
 * setEpisodeAsPerRecord stores lastEpisodeNo in the gamePreference store from the row count, then
 * setEntityCountPerEpisode divides the count by it, and getEntityForTrivia later reads that
 * per-episode size to choose a band of level values. The picking methods take random rows with
 * is_used!=1 inside a level band and clear the band's flags when too few remain; updateIsUsedFlag
 * and updateIsUsedStatus mark rows as shown. getDataForGamePlay also writes grid size, word count,
 * complexity and the fetched words into the shared ThemeLauncher instance.
 */
package com.seltavik.game.theme.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.ObjectMaster;

import java.util.ArrayList;
import java.util.List;

public class ObjectMasterController extends EvDbTableController{
	
	private Preferences preferences;
	/**
	 * Shared by all clue methods and emptied only by resetCollectedCluesList; adds do not check
	 * for duplicates.
	 */
	private List collectedCluesList;
	/**
	 * split takes a regex, so the pipe is escaped; a bare "|" would match the empty string and
	 * split a value into single characters.
	 */
	private final String CLUES_DELIMITER = "\\|";
	/**
	 * Also passed to split as a regex, but none of its characters are special, so it matches
	 * literally.
	 */
	private final String CLUE_VALUE_INPUT_DELIMITER = "@#@";
	/**
	 * Integer division groups levels by tens: 0-9 give 0, 10-19 give 1, 25 gives 2.
	 */
	private final int LEVEL_COMPLEXITY_DIVISOR = 10;
	
	public ObjectMasterController(Database database){
		super(database);
		// The same store is read back for lastEpisodeNo and entityCountPerEpisode by the methods
		// below.
		preferences = Gdx.app.getPreferences("gamePreference");
		collectedCluesList = new ArrayList();
	}
	
	public void setEpisodeAsPerRecord(){
		int episodeCount = 0;
		int entityCount = 0;
		// Number of entries per episode
		final int threshHoldPerEpisode = 280;
		try {
			DatabaseCursor cursor = database.rawQuery("SELECT count(id) FROM object_master");
			cursor.moveToFirst();
			// A count query yields one row, so the body runs once.
			while (!cursor.isAfterLast()) {
				entityCount = cursor.getInt(0);
				// Integer division: 3000 rows give 10 episodes, 8000 rows give 28 and are capped
				// to 25, and fewer than 280 rows give 0.
				episodeCount = entityCount/threshHoldPerEpisode;
				if(episodeCount > 25){
					episodeCount = 25;
				}
				preferences.putInteger("lastEpisodeNo", episodeCount);			
				preferences.flush();
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
	}	
	
	public ArrayList<String> getWrongOptionsForTrivia(int entityId){
		ArrayList<String> list = new ArrayList<String>();		
		// Yields fewer than three names when the table has fewer than three other rows.
		String query = "select name from [object_master] where id!=" + entityId +" order by random() limit 3";
		try {
			DatabaseCursor cursor = database.rawQuery(query);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				list.add(cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		return list;
	}

	public void setEntityCountPerEpisode(){
		int entityCountPerEpisode = 0;
		try {
			DatabaseCursor cursor = database.rawQuery("SELECT count(id) FROM object_master");
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				entityCountPerEpisode = cursor.getInt(0);
				// Reads lastEpisodeNo written by setEpisodeAsPerRecord, so call that first. With
				// 1000 rows and 3 episodes each episode holds 333; with under 280 rows (no whole
				// episode) all rows count as one.
				entityCountPerEpisode = entityCountPerEpisode/Math.max(preferences.getInteger("lastEpisodeNo", 1), 1);
				preferences.putInteger("entityCountPerEpisode", entityCountPerEpisode);			
				preferences.flush();
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
	}

	
	public ObjectMaster getEntityForTrivia(GdxLauncher game){
		String query;
		ObjectMaster objectMaster = null;
		int lowerCap;
		int upperCap;
		int level = game.episode.getCurrentLevel();
		int limitationEntity = 1;
		
		// Example: with entityCountPerEpisode 333 and episodeNumber 2 the band is levels 667
		// through 999, both ends inclusive.
		lowerCap = game.episodeNumber * preferences.getInteger("entityCountPerEpisode") + 1;
		upperCap = (game.episodeNumber + 1) * preferences.getInteger("entityCountPerEpisode");
		
			int level_complexity =(level / LEVEL_COMPLEXITY_DIVISOR);
			// Both branches build and run the same query, so the level does not change which row
			// is chosen.
			switch (level_complexity) {
			case 0:
			case 1:
			case 2:
				query = "select id, name, sort_name, image, premium_clue,prime_qualifier_001, answer from [object_master]  where is_used!=1 and"+
									           " [level] BETWEEN " + lowerCap + " and " + upperCap +
				  " order by random() limit " + limitationEntity;
				
				try {
					DatabaseCursor cursor = database.rawQuery(query);	
					// When every row in the band is used, the band's flags are cleared and the
					// query runs once more; a band with no rows at all still yields null.
					if(cursor.getCount() == 0){
						cursor.close();
						resetEntityBucket(lowerCap, upperCap);
						cursor = database.rawQuery(query);
					}
					cursor.moveToFirst();
					// The query limit is 1, so at most one row is read and objectMaster stays null
					// when none matches.
					while (!cursor.isAfterLast()) {
						objectMaster = new ObjectMaster.ObjectMasterBuilder(
								cursor.getInt(0), cursor.getString(1), cursor.getString(2), "",cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)).build();
						cursor.moveToNext();
					}
					cursor.close();
				} catch (SQLiteGdxException e) {
					e.printStackTrace();
				}
				break;
			default:
						query = "select id, name, sort_name, image, premium_clue,prime_qualifier_001, answer from [object_master]  where is_used!=1 and"+
									           " [level] BETWEEN " + lowerCap + " and " + upperCap +
									 " order by random() limit " + limitationEntity;
						try {
							DatabaseCursor cursor = database.rawQuery(query);	
							if(cursor.getCount() == 0){
								cursor.close();
								resetEntityBucket(lowerCap, upperCap);
								cursor = database.rawQuery(query);
							}
							cursor.moveToFirst();
							while (!cursor.isAfterLast()) {
							objectMaster = new ObjectMaster.ObjectMasterBuilder(
										cursor.getInt(0), cursor.getString(1), cursor.getString(2), "",cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6)).build();
								cursor.moveToNext();
							}
							cursor.close();
						} catch (SQLiteGdxException e) {
							e.printStackTrace();
						}
					}
			return objectMaster;
		}

	public void resetEntityBucket(int lowerCap,int upperCap){
		String query;
		// Clears the flag on every row whose level lies in the inclusive band, so its entries can
		// be picked again.
		query = "update [object_master] set is_used=0 where level between " + lowerCap + " and " + upperCap;
		try {
			database.execSQL(query);
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
	}

	public void updateIsUsedFlag(int id){
		String query = "update [object_master] set is_used=1 where id="+id;
		try {
			database.execSQL(query);
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}		
	}
	
	public List<String> getWrongClues(int entityId) {
		List<String> wrongCluesList = new ArrayList<String>();
		final String WRONG_CLUES_IDENTIFIER[] = {"Movies=","Starring="};
		String query = "select prime_qualifier_001 from [object_master] where id!="+entityId+" order by random() limit 1";
		DatabaseCursor cursor = null;
		try {
			cursor = database.rawQuery(query);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				String cluesSplitArray[] = cursor.getString(0).split(CLUES_DELIMITER);
				for (String clue : cluesSplitArray) {
					for (String identifier : WRONG_CLUES_IDENTIFIER) {
						if (clue.startsWith(identifier)) {
							String header = clue.substring(0, clue.indexOf("="));
							clue = clue.substring(clue.indexOf("=") + 1, clue.length());
							String clueValueSplitArray [] = clue.split(CLUE_VALUE_INPUT_DELIMITER);
							for (String clueValue : clueValueSplitArray) {
								wrongCluesList.add(header + clueValue);
							}
						}
					}
				}
				cursor.moveToNext();
			}
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		} finally{
			if(cursor != null){
				cursor.close();
			}
		}
		
		return wrongCluesList;
	}

	public ObjectMaster getDetailForEdubank(int objectMasterId) {
		ObjectMaster objectMaster = null;

		// Fills only id, name, image and answer; the other builder fields get empty strings, and
		// null is returned when the id has no row.
		String query = "select id,name,image,answer from [object_master]  where id = "+objectMasterId;
		try { 
			DatabaseCursor cursor = database.rawQuery(query);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
		objectMaster = new ObjectMaster.ObjectMasterBuilder(
						cursor.getInt(0), cursor.getString(1), "", "",cursor.getString(2),"","",cursor.getString(3)).build();
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		return objectMaster;
	}


	/**
	 * Returns the first entry, in list order, that has not been collected; null when the list is
	 * empty or all are collected.
	 */
	public String getUncollectedPrimeClue(List<String> primeCluesList){
		String uncollectedClue = null;
		for(int i = 0; i < primeCluesList.size(); i++){
			if(!collectedCluesList.contains(primeCluesList.get(i))){
				uncollectedClue = primeCluesList.get(i);
				break;
			}
		}
		return uncollectedClue;
	}

	public boolean isAllCluesCollected(List<String> primeCluesList) {
		// An empty list counts as fully collected.
		return collectedCluesList.containsAll(primeCluesList);
	}

	public void addCollectedClue(String clue) {
		collectedCluesList.add(clue);
	}
	public List getCollectedClues(){
		return collectedCluesList;
	}
	/**
	 * Appends exactly as addCollectedClue does.
	 */
	public void addClue(String clue) {
		collectedCluesList.add(clue);
	}

	public void resetCollectedCluesList() {
		collectedCluesList.clear();		
	}
	

	public void getDataForGamePlay(GdxLauncher game) {
		String query;
		// getStartingLevel returns text that is parsed here into the first level number of the
		// episode.
		int startingEpisodeLevel = Integer.parseInt(UserDBProvider.getInstance()
				.getEpisodeController().getStartingLevel(game.episode.getLevels()));

		// The list is reused and cleared, so it holds only the words fetched by this call.
		if (ThemeLauncher.getInstance().allWordsList != null) {
			ThemeLauncher.getInstance().allWordsList.clear();
		} else {
			ThemeLauncher.getInstance().allWordsList = new ArrayList<ObjectMaster>();
		}
		int currentLevel = game.episode.getCurrentLevel();
		int lowerCap = 0;
		int upperCap = 0;
		int episodeNumber = game.episodeNumber + 1;
		

		// Here the episode is 1-based and the band uses a fixed 280 per episode:
		// game.episodeNumber 2 gives levels 561 through 840. Outside the range both caps stay 0.
		if (episodeNumber >= 1
				&& episodeNumber <= preferences
						.getInteger("lastEpisodeNo")) {
			lowerCap = game.episodeNumber * 280 + 1;
			upperCap = (game.episodeNumber + 1) * 280;

		} else {
			Gdx.app.log("dataProvider", "episode exceedes the limit");
		}
		// Offsets 0-9 from the episode's starting level are easy, 10-19 medium, 20-39 "heard".
		// Only the first episode gets the smaller grids (8/4, 9/5, 10/6); others get 10 and 7.
		// Levels past offset 39 keep the values set by an earlier call.
		if (currentLevel >= startingEpisodeLevel
				&& currentLevel <= startingEpisodeLevel + 9) {
			ThemeLauncher.getInstance().complexityLevel = "easy";
			if (game.episodeNumber + 1 == 1) {
				ThemeLauncher.getInstance().gridDimens = 8;
				ThemeLauncher.getInstance().wordsPicked = 4;
			} else {
				ThemeLauncher.getInstance().gridDimens = 10;
				ThemeLauncher.getInstance().wordsPicked = 7;
			}
		} else if (currentLevel >= startingEpisodeLevel + 10
				&& currentLevel <= startingEpisodeLevel + 19) {
			ThemeLauncher.getInstance().complexityLevel = "medium";
			if (game.episodeNumber + 1 == 1) {
				ThemeLauncher.getInstance().gridDimens = 9;
				ThemeLauncher.getInstance().wordsPicked = 5;
			} else {
				ThemeLauncher.getInstance().gridDimens = 10;
				ThemeLauncher.getInstance().wordsPicked = 7;
			}
		} else if (currentLevel >= startingEpisodeLevel + 20
				&& currentLevel <= startingEpisodeLevel + 29) {
			ThemeLauncher.getInstance().complexityLevel = "heard";
			if (game.episodeNumber + 1 == 1) {
				ThemeLauncher.getInstance().gridDimens = 10;
				ThemeLauncher.getInstance().wordsPicked = 6;
			} else {
				ThemeLauncher.getInstance().gridDimens = 10;
				ThemeLauncher.getInstance().wordsPicked = 7;
			}
		} else if (currentLevel >= startingEpisodeLevel + 30
				&& currentLevel <= startingEpisodeLevel + 39) {
			ThemeLauncher.getInstance().complexityLevel = "heard";
			ThemeLauncher.getInstance().gridDimens = 10;
			ThemeLauncher.getInstance().wordsPicked = 7;
		}

		int actualShortWordFetchFromDB = 0;
		// The inner query picks wordsPicked random unused words whose sort_name is shorter than
		// gridDimens-1 (at most 8 letters for a 10 grid); the outer query orders them longest
		// first.
		query = "select id,name,sort_name,image,premium_clue,prime_qualifier_001,answer"
				+ " from(select id,name,image,premium_clue,answer,prime_qualifier_001,sort_name from [object_master]  where is_used!=1 and"
				+ " length(sort_name)<"
				+ (ThemeLauncher.getInstance().gridDimens - 1)
				+ " and [level] BETWEEN "
				+ lowerCap
				+ " and "
				+ upperCap
				+ " order by random() limit "
				+ ThemeLauncher.getInstance().wordsPicked
				+ ")as a order by length(sort_name) desc";
		try {

			DatabaseCursor cursor = database.rawQuery(query);
			ObjectMaster objectMaster = null;
			// The used flags of the band are cleared only when fewer unused words are left than
			// wordsPicked (the limit keeps getCount from exceeding it).
			if (cursor.getCount() < ThemeLauncher.getInstance().wordsPicked) {
				cursor.close();
				// The reset uses the same length filter and band, so it frees only words that fit
				// this grid.
				checkExternalTriviaForReset(lowerCap, upperCap);
				cursor = database.rawQuery(query);
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				actualShortWordFetchFromDB++;
			objectMaster = new ObjectMaster.ObjectMasterBuilder(
					cursor.getInt(0), cursor.getString(1),
							cursor.getString(2), "",
							cursor.getString(3), cursor.getString(4),cursor.getString(5),cursor.getString(6)).build();
				ThemeLauncher.getInstance().allWordsList.add(objectMaster);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		Gdx.app.log("words fetched", "No of actual short words fetched are "+actualShortWordFetchFromDB);
		// Shrinks wordsPicked to the words actually fetched: asking for 7 when the band holds only
		// 5 fitting words, even after the reset, sets it to 5.
		if (actualShortWordFetchFromDB != ThemeLauncher.getInstance().wordsPicked){
			 ThemeLauncher.getInstance().wordsPicked = actualShortWordFetchFromDB;
			 Gdx.app.log("wordsPicked", "wordsPicked is greater then 3 that is  " +actualShortWordFetchFromDB);
		}
	}

	/**
	 * Returns null for single-word names; otherwise the first match of sortName is replaced by
	 * "_", so "The Matrix" with "Matrix" gives "The _". replaceFirst reads sortName as a regex.
	 */
	public String getLeftOverName(String name, String sortName) {
		String leftOverName = null;
		if(name.contains(" ")) {
			leftOverName = name.replaceFirst(sortName, "_").trim();
		}
		return leftOverName;
	}
	
	private void checkExternalTriviaForReset(int lowerCap, int upperCap) {
		String query;
		try {
			Gdx.app.log("Reseting data", "Data is reset when number of not used words is smaller then 4");
			query = "update [object_master] set is_used=0 where "
					+ "length(sort_name)<"+(ThemeLauncher.getInstance().gridDimens-1)+" and "
					+"level between "
					+ lowerCap
					+ " and "
					+ upperCap;
			
			database.execSQL(query);
			
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * ids is a comma-separated list placed straight into the IN clause, such as "3,7,12"; the rows
	 * now flagged are then printed by name.
	 */
	public void updateIsUsedStatus(String ids) {
		String query;
		try {

			query = "update [object_master] set is_used=1 where id in ("
					+ ids + ")";
			
			database.execSQL(query);
			
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		checkupdateIsUsedStatus(ids);
		
	}

	public void checkupdateIsUsedStatus(String ids) {
		String query;
		try {

			query="select name from [object_master] where is_used=1 and id in ("+ids +")";
			DatabaseCursor cursor=database.rawQuery(query);
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				System.out.println("updated status name "+cursor.getString(0));
				cursor.moveToNext();
			}
			cursor.close();
			
		} catch (SQLiteGdxException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Returns, comma-joined, the input ids that have no row: "4,9,15" with only 9 missing gives
	 * "9". Empty segments such as in "4,,9" are skipped. Integer.parseInt throws
	 * NumberFormatException on non-numeric text, which only SQLiteGdxException handling does not
	 * catch.
	 */
	public String getIdsToRemove(String idsToCheck) {
		String query;
		StringBuilder builder=new StringBuilder();
		String[] ids = idsToCheck.split(",");
		for (String currentId : ids) {
			DatabaseCursor cursor;
			if(!currentId.isEmpty()){
			try {
				
				query="select id from [object_master] where id = " + Integer.parseInt(currentId);
				 cursor= database.rawQuery(query);
				 cursor.moveToFirst();
				// A zero count means the id has no row; a comma is added only before ids after the
				// first.
				if (cursor.getCount() <= 0) {
				if(builder.length()<=0) {
				builder.append(currentId);
				}
				else {
				builder.append(","+currentId);
				}
				}
				cursor.close();
			}
			catch (SQLiteGdxException e) {
				
				e.printStackTrace();
			}
			}
		}
		System.out.println("Ids to remove "+builder.toString());
		return builder.toString();
	}
	
}
