package com.pellatra;

public interface Data_Text {
	
	static final String TEXT_CREDIT = "CREDIT";
	
	static final String TEXT_PRODUCER = "PRODUCER";
	static final String TEXT_UGD = "CORNER HOUSE";
	static final String TEXT_KOMA = "STUDIO NORTH";
	static final String TEXT_AMIKOM = "EXAMPLE COLLEGE";
	
	static final String TEXT_PROGRAMMER = "PROGAMMER";
	static final String TEXT_2D_ART = "ARTIST";
	
	static final String TEXT_AGOES = "CHRIS TAYLOR";
	static final String TEXT_BINTANG = "SAM RIVERA";
	static final String TEXT_DANY = "PAT MORGAN";
	static final String TEXT_FERIK = "CASEY BROOKS";
	
	static final String TEXT_PROJECT_MANAGER = "PROJECT MANAGER";
	static final String TEXT_INOLAB = "SAMPLE WORKS";
	static final String TEXT_HMJTI = "STUDENT BOARD";
	static final String TEXT_IRUL = "TAYLOR REED";
	static final String TEXT_ONEGAI = "TEAM BRAVO";
	
	static final String TEXT_MUTIA = "RILEY GRANT";
	static final String TEXT_SIGIT = "BLAKE WARD";
	static final String TEXT_IKA = "JAMIE FOSTER";
	static final String TEXT_KARDILAH = "AVERY COLE";
	
	static final String TEXT_GAME_DESAINER = "GAME DESAINER";
	static final String TEXT_IRVAN = "MORGAN BELL";
	static final String TEXT_ILHAM = "DREW PARKER";
	
	static final String TEXT_THANKS = "THANK'S TO";
	static final String TEXT_PUPUT = "QUINN HAYES";
	
	static final String TEXT_ADAM = "JORDAN LEE";
	static final String TEXT_DIKY = "ROBIN HALE";
	
	static final String TEXT_SOUND_ENGINERING = "SOUND ENGINERING";
	
	static final String TEXT_SPECIALTHANKS = "SPECIAL'S THANKS TO";
	
	//OTHER
	static final String TEXT_JUMPING_GRANNY = "COPYRIGHT (C) studio.example";
	static final String TEXT_2012 = "2012";
	/**
	 * Label text only; the score value itself is not part of the constant.
	 */
	static final String TEXT_GAMEOVER = "TOTAL SCORE :";
	/**
	 * Ends with a space after the equals sign, so text joined after it stays separated from the
	 * label.
	 */
	static final String TEXT_SCORE = "SCORE = ";
	/**
	 * A single space rather than an empty string.
	 */
	static final String TEXT_TOTALSCORE = " ";
	
}
