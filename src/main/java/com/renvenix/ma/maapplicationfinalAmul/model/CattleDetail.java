/*
 * Runs a staged questionnaire about cattle counts through a lazily created singleton. The
 * singleton holds six questions loaded from string resources, in three priority levels with one
 * cow and one buffalo question each. Progress lives in PreferenceHelper under two keys: the last
 * completed level, stored as "<MobileNo>#<n>", and the epoch-millis time of the last save.
 * getQuestionList picks the level after the stored one, savePriority records that level, the
 * policy checks compare the stored time with now, and resetFromServer rebuilds progress from
 * server values.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import android.content.Context;
import android.text.InputType;
import android.util.Log;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CattleDetail {

	/**
	 * Values for Question.itemType; each priority level has one question of each type.
	 */
	public static final int ITEM_TYPE_BUFF = 1;
	public static final int ITEM_TYPE_COW = 2;
	/**
	 * Values for Question.catagory. loadQuation uses only 1 to 3, so category n always pairs with
	 * priority n.
	 */
	public static final int CATAGORY_TotalCattle = 1;
	public static final int CATAGORY_TotalMilkingCattle = 2;
	public static final int CATAGORY_TotalPregnantCattle = 3;
	public static final int CATAGORY_TotalHeiferCattle = 4;
	public static final int CATAGORY_TotalCalfCattle = 5;

	private List<Question> questions;
	private List<Question> askQuestions;

	/**
	 * Created on the first getInstance call; the question list and currentPriority then persist
	 * for the life of the process.
	 */
	private static CattleDetail instance;
	private static Context mContext;

	private static void init() {
		instance = new CattleDetail();
	}

	public static CattleDetail getInstance() {
		if (instance == null) {
			init();
		}
		return instance;
	}

	/**
	 * Replaces the list with six new questions, all using decimal number input. Ids come from
	 * getId, so with MobileNo "98" they run from "98#1" to "98#6". Because the list is rebuilt
	 * rather than appended to, repeated calls never duplicate entries.
	 */
	private void loadQuation(Context pContext) {
		mContext = pContext;
		questions = new ArrayList<Question>();
		Question question = new Question();

		question.id = getId("1");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 1;
		question.itemType = CattleDetail.ITEM_TYPE_COW;
		question.catagory = CATAGORY_TotalCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfCows);
		questions.add(question);

		question = new Question();
		question.id = getId("2");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 1;
		question.itemType = ITEM_TYPE_BUFF;
		question.catagory = CATAGORY_TotalCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfBuff);
		questions.add(question);

		question = new Question();
		question.id = getId("3");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 2;
		question.itemType = CattleDetail.ITEM_TYPE_COW;
		question.catagory = CATAGORY_TotalMilkingCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfMilkingCows);
		questions.add(question);

		question = new Question();
		question.id = getId("4");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 2;
		question.itemType = ITEM_TYPE_BUFF;
		question.catagory = CATAGORY_TotalMilkingCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfMilkingBuff);
		questions.add(question);

		question = new Question();
		question.id = getId("5");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 3;
		question.itemType = CattleDetail.ITEM_TYPE_COW;
		question.catagory = CATAGORY_TotalPregnantCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfPregnantCow);
		questions.add(question);

		question = new Question();
		question.id = getId("6");
		question.answerType = InputType.TYPE_NUMBER_FLAG_DECIMAL;
		question.priority = 3;
		question.itemType = ITEM_TYPE_BUFF;
		question.catagory = CATAGORY_TotalPregnantCattle;
		question.question = mContext.getResources().getString(R.string.qusNoOfPregnantBuff);
		questions.add(question);

	}

	/**
	 * Set by getQuestionList and stored by savePriority, so savePriority must follow it. Otherwise
	 * it stores "#0", which getNextPriority maps back to 1.
	 */
	private int currentPriority;
	private int completePriority;

	/**
	 * Reloads the list when it is absent or was emptied by clear, then returns only the questions
	 * at the next level. Example: a stored "98#1" gives level 2, so questions 3 and 4 are
	 * returned. Level 4 returns an empty list.
	 */
	public List<Question> getQuestionList(Context pContext) {
		if (questions == null || questions.isEmpty()) {
			loadQuation(pContext);
		}
		// This local list shadows the field; the loop reads the field through this.
		List<Question> questions = new ArrayList<Question>();
		currentPriority = getNextPriority();
		if (currentPriority == 4) {
			return questions;
		} else {
			for (int i = 0; i < this.questions.size(); i++) {
				Question question = this.questions.get(i);
				if(question.priority==currentPriority){
					questions.add(question);
				}
			}
		}
		return questions;
	}

	/**
	 * Resets the repeat and reset clocks but leaves the stored level unchanged.
	 */
	public void updateLastDate() {
		PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS", System.currentTimeMillis() + "");
	}

	/**
	 * Level 3 is stored as 4 so that isQuestionCompeleted can match it. getNextPriority has no
	 * case for a stored 4 and returns 1 for it.
	 */
	public void savePriority() {
		if (currentPriority == 3) {
			currentPriority = 4;
		}
		PreferenceHelper.putString("PREF_QUESTION_COMPLETED_PRIORITY",
				getId(currentPriority + ""));
		PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS", System.currentTimeMillis() + "");
	}

	/**
	 * Parses the number after '#' and returns the level after it. Example: "98#2" gives 2, so it
	 * returns 3. An empty value, 0, 4 or any other number returns 1. A value without '#' makes
	 * priorities[1] throw; the exception is logged and the result stays 1.
	 */
	private int getNextPriority() {
		int priority = 1;
		String completedPriority = PreferenceHelper.getString("PREF_QUESTION_COMPLETED_PRIORITY", "");
		try {
			Log.e("LOG", "Current priority-> " + completedPriority);
			int iCompletedPriority = 0;
			if (completedPriority != null && completedPriority.length() > 0) {
				String[] priorities = completedPriority.split("#");
				if (priorities.length > 0) {
					iCompletedPriority = Integer.parseInt(priorities[1]);
				}
			}
			switch (iCompletedPriority) {
			case 1:
				priority = 2;
				break;
			case 2:
				priority = 3;
				break;
			case 3:
				priority = 4;
				break;
			default:
				priority = 1;
				break;
			}

		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
		return priority;
	}

	/**
	 * True only when the stored value equals "<current MobileNo>#4"; progress saved under a
	 * different mobile number counts as not completed.
	 */
	public boolean isQuestionCompeleted() {
		boolean isAllDone = false;
		String completedPriority = PreferenceHelper.getString("PREF_QUESTION_COMPLETED_PRIORITY", "");
		if (completedPriority.equals(getId("4"))) {
			isAllDone = true;
		}
		return isAllDone;
	}

	// Ids have the form "<mobile number>#<suffix>"
	private String getId(String suffix) {
		String id = PreferenceHelper.getString("MobileNo", "");
		id += "#" + suffix;
		return id;
	}

	/**
	 * Allows asking when no time is stored, or when at least one day has passed by PSDateUtil's
	 * day difference. A stored value that is not a number makes Long.parseLong throw, and this
	 * method does not catch it.
	 */
	public boolean checkQuestionPolicyForRepeat() {
		boolean canAsk = false;
		long lastDate = 0;
		String sLastDate = PreferenceHelper.getString("PREF_QUESTION_LAST_DATE_IN_MILIS", "");
		if (sLastDate == null || sLastDate.length() == 0) {
			return true;
		} else {
			lastDate = Long.parseLong(sLastDate);
			int dateDifferenceInDays = PSDateUtil.getInstance().getDateDiffrenceInDays(lastDate,
					System.currentTimeMillis());
			if (dateDifferenceInDays >= 1) {
				canAsk = true;
			} else {
				canAsk = false;
			}
		}
		return canAsk;
	}

	/**
	 * Same check as checkQuestionPolicyForRepeat, but with a 30-day threshold.
	 */
	public boolean checkQuestionPolicyForReset() {
		boolean canAsk = false;
		long lastDate = 0;
		String sLastDate = PreferenceHelper.getString("PREF_QUESTION_LAST_DATE_IN_MILIS", "");
		if (sLastDate == null || sLastDate.length() == 0) {
			return true;
		} else {
			lastDate = Long.parseLong(sLastDate);
			int dateDifferenceInDays = PSDateUtil.getInstance().getDateDiffrenceInDays(lastDate,
					System.currentTimeMillis());
			if (dateDifferenceInDays >= 30) {
				canAsk = true;
			} else {
				canAsk = false;
			}
		}
		return canAsk;
	}

	/**
	 * Empties the list so that getQuestionList rebuilds it, and blanks both keys. After this,
	 * needToResetFromServer and both policy checks return true.
	 */
	public void clear() {
		if (questions != null)
			questions.clear();
		PreferenceHelper.putString("PREF_QUESTION_COMPLETED_PRIORITY", "");
		PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS", "");
	}

	/**
	 * Takes the priority of the first question that matches itemType and catagory, or 1 if none
	 * matches, and stores it as completed. Example: ITEM_TYPE_BUFF with
	 * CATAGORY_TotalMilkingCattle matches question 4 at priority 2, so the next list is level 3.
	 */
	public void resetFromServer(Context pContext, int itemType, int catagory, String lastQuestionAskedDate) {
		loadQuation(pContext);

		int priority = 1;
		if (questions != null && !questions.isEmpty()) {
			for (int i = 0; i < questions.size(); i++) {
				Question question = this.questions.get(i);
				if (question.itemType == itemType && question.catagory == catagory) {
					priority = question.priority;
					break;
				}
			}
			String sLastDate = lastQuestionAskedDate;
			Calendar calendar = Calendar.getInstance();
			// The server date must follow the format "MM-dd-yyyy HH:mm:ss"; it is stored as epoch
			// millis.
			calendar.setTime(PSDateUtil.getInstance().convertStringToDate(sLastDate, "MM-dd-yyyy HH:mm:ss"));
			PreferenceHelper.putString("PREF_QUESTION_COMPLETED_PRIORITY", getId(priority + ""));
			PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS",
					calendar.getTimeInMillis() + "");
		} else {
			PreferenceHelper.putString("PREF_QUESTION_COMPLETED_PRIORITY", "");
			PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS", "");
		}

	}

	/**
	 * True when no completed level is stored, as on first use or after clear.
	 */
	public boolean needToResetFromServer() {
		String completedPriority = PreferenceHelper.getString("PREF_QUESTION_COMPLETED_PRIORITY", "");
		if (completedPriority == null || completedPriority.length() == 0) {
			return true;
		}
		return false;
	}
}
