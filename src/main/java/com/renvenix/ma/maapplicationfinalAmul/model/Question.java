/*
 * Holds one question with its text, answer, id and integer category, priority, answer type and
 * item type codes. The priority field uses the constants below, ordered 1 to 4.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

public class Question {
    public static final int PRIORITY_FIRST = 1;
    public static final int PRIORITY_SECOND = 2;
    public static final int PRIORITY_LAST = 3;
    public static final int PRIORITY_COMPLETE = 4;

    public int catagory;
    public int priority;
    public int answerType;
    public int itemType;
    public String answer;
    public String question;
    public String id;
}
