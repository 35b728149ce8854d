package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmTagTraduce;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import java.util.List;

/**
 * This class is used to translate tags, ussing 
 * the tranlation code as the identifier.
 *
 */
public class CenBdmTagTranslationHelper {
	
	public static final int EXT_TO_INT = 0;
	public static final int INT_TO_EXT = 1;
	
	/**
	 * This method translates the tag that appears in the 
	 * parameter <code>szTag</code>, in the way defined by
	 * <code>iType</code>. If no translation is found the
	 * original tag is returned.
	 * 
	 * @param stHeader CenRqHeaderData to obatin conn and users.
	 * @param iType Possible values EXT_TO_INT and INT_TO_EXT
	 * @param szTranslationCode Code of the translation to use. 
	 * @param szTag Tag to be translated.
	 * @return the translated tag.
	 */
	public static String translateTag(
		CenRqHeaderData stHeader,
		int iType,
		String szTranslationCode,
		String szTag ){
			
		String szTranslatedTag = null;
		StringBuffer sbWhere = null;
		List lstCenbdmTagTraduce = null;
		
		try{
			sbWhere = new StringBuffer();
			sbWhere.append("COD_TRADUCCION = '");
			sbWhere.append(escapeSqlLiteral(szTranslationCode));
			// Any iType other than EXT_TO_INT searches by TAG_INTERNO and so is handled as
			// INT_TO_EXT.
			if(iType==EXT_TO_INT)	// dirrection of the translation
				sbWhere.append("' AND TAG_EXTERNO = '");
			else
				sbWhere.append("' AND TAG_INTERNO = '");
			sbWhere.append(escapeSqlLiteral(szTag));
			sbWhere.append("' ");
		
			lstCenbdmTagTraduce =  CenbdmTagTraduce.search(stHeader.getConn(), sbWhere.toString(), null);
			
			// Only the first matching row is used; with no row, get(0) throws and the catch below
			// returns szTag unchanged.
			if(iType==EXT_TO_INT)
				szTranslatedTag = ((CenbdmTagTraduce)lstCenbdmTagTraduce.get(0)).getTagInterno();
			else
				szTranslatedTag = ((CenbdmTagTraduce)lstCenbdmTagTraduce.get(0)).getTagExterno();			
				
		}catch(Exception e){ 
			Log.getInstance().error(
					"No existe la traduccion de tags: [" + sbWhere + "]" );
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			szTranslatedTag = szTag;
		}	
		
		return szTranslatedTag;
		
	}	

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeSqlLiteral(String szValue) {
		// For example, a'b becomes a''b. A null value stays null, and StringBuffer.append then
		// writes the text null into the condition.
		return szValue == null ? null : szValue.replace("'", "''");
	}

}
