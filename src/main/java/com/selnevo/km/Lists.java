/*
 * Holds static parallel lookup tables, indexed first by genre and then by track, which other
 * classes read to title, name, fetch and illustrate audio. The base URL is computed once when the
 * class initializes and is joined to each path in audio_links, so it has to be ready before that
 * array is built. Only the first genre row holds entries; the other five rows are empty, so a
 * genre index above zero, or a track index of 25 or more, throws ArrayIndexOutOfBoundsException.
 */
package com.selnevo.km;

public class Lists {

	/**
	 * Static initializers run in textual order, so this is set before audio_links concatenates it;
	 * declared after that array, every link would begin with "null".
	 */
	static String domain_name =getDomain();

	/**
	 * Builds the base URL from a scheme prefix, a host label rewritten one character at a time,
	 * and a suffix; each call returns a new string, and the field above keeps one copy.
	 */
	public static String getDomain()
	{
		String proto="http://";
		String name="boespnbujd";
		String domain = ".in";
		String name_final="";
		  // Each lowercase ASCII letter (codes 97 to 122) moves down one code point, so 'c' (99)
		  // becomes 'b' (98) and 'a' (97) becomes '`' (96); digits, uppercase letters and other
		  // characters are copied unchanged.
		  for(int i=0;i<name.length();i++){
	           char ch=name.charAt(i);
	           int ch_ascii=ch;
	           
	              if (ch_ascii >= 97 && ch_ascii <= 122){
				  ch_ascii-=1;
			     ch=(char)ch_ascii;
			       }
			name_final+=ch;
			  }
	
		return  proto+name_final+domain;
	}
   static int[] gList={};

	/**
	 * Rows are genres and columns are tracks; each entry is a string resource id for a title, and
	 * column i lines up with column i of audio_save_name and audio_links.
	 */
	static int[][] audio_display = {	
		{
			R.string.song1,R.string.song2,R.string.song3,R.string.song4,R.string.song5,R.string.song6,R.string.song7,R.string.song8,R.string.song9,R.string.song10,R.string.song11,
			R.string.song12,R.string.song13,R.string.song14,R.string.song15,R.string.song16,R.string.song17,R.string.song18,R.string.song19,
			R.string.song20,R.string.song21,R.string.song22,R.string.song23,R.string.song24,R.string.song25
		},
		{},{},{},{},{}	
	};
	
	
	
	/**
	 * Serves both as the local file name written on download and as the MediaStore title, so row
	 * and column order must match audio_links exactly.
	 */
	static String[][] audio_save_name = {
		{
			"CHALO_CHALO_RE_AAJ_BARSANE.mp3",
			"GOVIND_JAI_JAI_GOPAL_JAI_JAI.mp3",
			"HARI_KA_BHAJAN_KARO.mp3",
			"HEY_GOVIND_HEY_GOPAL.mp3",
			"HUN_AAJA_SHYAMA_VE.mp3",
			"JAI_RADHE_GOVIND.mp3",
			"JISNE_VRINDAVAN_NA_DEKHA.mp3",
			"KRISHNA_MURARI.mp3",
			"LADLA_KANHIYA_MERA.mp3",
			"LAGAN_TUMSE_LAGA_BAITHE.mp3",
			"MANNA_SANWARE_NU_KISTARA.mp3",
			"MEIN_MAST_MAST.mp3",
			"MEIN_TO_HO_GAYI_SHYAM_KI_DEEWANI.mp3",
			"MERE_NAINA_VICH_BAS_GAYA.mp3",
			"MERI_UNGLI_GAYA_MAROD.mp3",
			"NUPUR_HI_BANOOM_TERI_PAYAR.mp3",
			"O_RANG_RAJUVA_CHUNRI.mp3",
			"PRANAM_TUMHE_KRISHNA.mp3",
			"PYAR_MANGIYA_SI_TERE.mp3",
			"RADHA_RANI_KI_JAI_JAI.mp3",
			"RADHE_RADHE_BOL.mp3",
			"SHYAM_SAKHI_SAPNE_MEIN.mp3",
			"TERA_JEEVAN_HAI_ANMOL.mp3",
			"TERI_MURLI_KI_DHUN_SUNNE.mp3",
			"TUM_SAJ_DHAJ_KAR_BAITHE_HO.mp3"
		},
		{},{},{},{},{}	
	};
	
	/**
	 * Each URL is domain_name plus a fixed path ending in the same file name as the matching
	 * audio_save_name entry.
	 */
	static String[][] audio_links = {
		{   
			domain_name+"/bhjn/hari_ka_bhajan/CHALO_CHALO_RE_AAJ_BARSANE.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/GOVIND_JAI_JAI_GOPAL_JAI_JAI.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/HARI_KA_BHAJAN_KARO.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/HEY_GOVIND_HEY_GOPAL.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/HUN_AAJA_SHYAMA_VE.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/JAI_RADHE_GOVIND.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/JISNE_VRINDAVAN_NA_DEKHA.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/KRISHNA_MURARI.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/LADLA_KANHIYA_MERA.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/LAGAN_TUMSE_LAGA_BAITHE.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/MANNA_SANWARE_NU_KISTARA.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/MEIN_MAST_MAST.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/MEIN_TO_HO_GAYI_SHYAM_KI_DEEWANI.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/MERE_NAINA_VICH_BAS_GAYA.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/MERI_UNGLI_GAYA_MAROD.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/NUPUR_HI_BANOOM_TERI_PAYAR.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/O_RANG_RAJUVA_CHUNRI.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/PRANAM_TUMHE_KRISHNA.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/PYAR_MANGIYA_SI_TERE.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/RADHA_RANI_KI_JAI_JAI.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/RADHE_RADHE_BOL.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/SHYAM_SAKHI_SAPNE_MEIN.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/TERA_JEEVAN_HAI_ANMOL.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/TERI_MURLI_KI_DHUN_SUNNE.mp3",
			domain_name+"/bhjn/hari_ka_bhajan/TUM_SAJ_DHAJ_KAR_BAITHE_HO.mp3"
		},{},{},{},{},{}	
	};
	
	/**
	 * One drawable per genre; only genre 0 has an entry, so index 1 and above throw.
	 */
	static Integer[] genre_images = {
		R.drawable.genre1_75
	};
	
	static Integer[] audio_images_512 = {
		R.drawable.genre1
	};
	
	static Integer[] mThumbIds = {
		
	};
	
	static Integer[] images_full = {
		
	};
	
	
}
