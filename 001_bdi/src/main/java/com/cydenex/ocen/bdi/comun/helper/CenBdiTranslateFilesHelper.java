/*
 * Replaces %%NAME%% placeholders in text with values from a translations properties file. The
 * private constructor, reached through getInstance, reads that file's path from a shared
 * properties set and loads it once into the static prop. If no path is configured or loading
 * throws, bFileLoaded stays false and every translate method hands its input back unchanged. The
 * Vector and List overloads overwrite each element in place with the String result and return the
 * same collection they were given.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.PropertiesLoader;

import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CenBdiTranslateFilesHelper {

	/**
	 * Key, inside the properties set named by _PATH_PROPERTIES, whose value is the filesystem path
	 * of the translations file.
	 */
	private static final String _FILE_PROPERTIES = "pathTranslateProperties";
	private static final String _PATH_PROPERTIES = "ocen.bdi.comun.properties";
	private static Properties prop;
	private static boolean bFileLoaded = false;
	private static CenBdiTranslateFilesHelper helper;
	private static final Object lockInstance = new Object();

	private CenBdiTranslateFilesHelper() {
		synchronized (lockInstance) {
			try {
				Properties propOcen = PropertiesLoader.getInstance()
						.getProperties(_PATH_PROPERTIES);
				String sFile = propOcen.getProperty(_FILE_PROPERTIES);
				if (sFile != null) {
					prop = new Properties();
					prop.load(new FileInputStream(sFile));
					bFileLoaded = true;
				}
			} catch (Exception e) {
				bFileLoaded = false;
			}
		}
	}

	/**
	 * The first call builds the instance and so triggers the one-time file load; later calls reuse
	 * that instance.
	 */
	public static CenBdiTranslateFilesHelper getInstance() {
		if (helper == null) {
			helper = new CenBdiTranslateFilesHelper();
		}
		return helper;
	}

	public Vector<String> translate(Vector<String> vText)
			throws CenBusinessRuleException {
		for (int i = 0; i < vText.size(); i++) {
			vText.setElementAt(this.translate(vText.elementAt(i)), i);
		}
		return vText;
	}

	public List<String> translate(List<String> lText)
			throws CenBusinessRuleException {
		for (int i = 0; i < lText.size(); i++) {
			lText.set(i, this.translate(lText.get(i)));
		}
		return lText;
	}

	/**
	 * Matches placeholders case-insensitively and rewrites every occurrence of each matched
	 * placeholder with replaceAll; any exception yields the text as it stood at that moment.
	 */
	public String translateOld(String text) {
		try {
			if (!bFileLoaded) {
				return text;
			}
			
			if (text == null) return text;
	
			String pattern = "%%((\\w|\\.)+)%%";
			Pattern compiled = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
			Matcher matcher = compiled.matcher(text);
	
			while (matcher.find()) {
				text = text.replaceAll(matcher.group(0), prop.getProperty(matcher
						.group(1).toUpperCase(), matcher.group(0)));
			}
	
			return text;
		} catch (Exception e) {
			return text;
		}

	}
	
	/**
	 * A null input is returned at once, before the loaded check.
	 */
	public String translate(String text) {
		if (text == null) return text;
		try {			
			StringBuffer auxStringBuffer2 = new StringBuffer(text);
			StringBuffer auxStringBuffer = new StringBuffer();
			if (!bFileLoaded) {
				return text;
			}
			
			String patron = "%%((\\w|\\.)+)%%";
			Pattern p = Pattern.compile(patron);
			Matcher m = p.matcher(auxStringBuffer2);
			while (m.find())
			{
			    // The key is the inner name uppercased, so "Hi %%user.name%%" looks up USER.NAME;
			    // a missing key puts the placeholder itself back. quoteReplacement keeps any $ or
			    // \ in the value literal.
			    m.appendReplacement(auxStringBuffer, Matcher.quoteReplacement(prop.getProperty(m.group(1).toUpperCase(), m.group(0))));
			}
			m.appendTail(auxStringBuffer);
			return auxStringBuffer.toString();		

		} catch (Exception e) {
			return text;
		}

	}
	

}
