/*
 * SAX handler that reads a Greporting reply and appends CenBdiMeasureInterfReturnData readings to
 * a list owned by the caller. startElement does the row work: a medida element sets the current
 * tag, and each row element with a date and a value is matched against the requests stored under
 * that tag. In filtered mode only requests whose date range holds the row match; otherwise every
 * request under the tag matches. endElement collects the code and message text, builds retErr for
 * a code other than "200", and moves flags across the query and modify blocks. Date and number
 * parsing use formatters created once in the constructor.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * CenBdiBdmWsGrepReadSax.java
 * 
 * Parser SAX for Web Service Grep response.
 *
 */
public class CenBdiBdmWsGrepReadSax extends DefaultHandler {

    /**
     * This is the caller's list, and readings are appended directly, so the caller sees them even
     * if parsing later fails.
     */
    private List  resultsList;
    /**
     * Maps each tag to a list of CenBdiBdmGrepData built by CenBdiBdmWsGrep.addMeasures; this
     * handler only reads it.
     */
    private Map  measuresData;
    /**
     * Keys of readings already added in filtered mode; addNonRepeated uses them to drop
     * duplicates.
     */
    private Map  measurementReturnedMap;
    /**
     * true routes rows to returnMedsFiltered, false to returnMedsAll.
     */
    private boolean filter = true;

    /**
     * Text of the element being read. It is recreated at every start tag, so at an end tag it
     * holds only the text after the latest start.
     */
    private transient StringBuffer bufferContent;
    /**
     * Tag of the enclosing medida element, applied to every following row until the next medida.
     */
    private transient String tagMeasure;
    /**
     * Local and UTC dates of the previous processed row in the current medida, used to detect a
     * repeated local hour.
     */
    private transient String previousDate;
    private transient String previousDateUtc;
    
    /**
     * Empty until a code element ends, so a message ending before any code is treated as an error.
     */
    private transient String codErr = ""; 
    private transient String descErr = "";
    /**
     * Null while no error was reported; otherwise it holds the formatted code and description that
     * extractReadResults checks.
     */
    private transient String retErr;
    
    public String getRetErr() {
		return retErr;
	}

	/**
	 * The query flag is set once a successful message is read, then handed to the modify flag when
	 * the query block ends; the end of content clears both.
	 */
	private transient boolean processingDataQuery;
	private transient boolean processingDataModify;
	
	private transient SimpleDateFormat dateFormater;
	private transient DecimalFormat numberformatter;
	private transient boolean isActiveParserTraze;
	            
	private static final String labelContent     = "content";
	private static final String labelBlockQuery  = "medidasConsultadas";
	private static final String labelBlockModify = "medidasModificadas";

	private static final String labelMeasure     = "medida";
	private static final String labelMeasureTag  = "codMedida";
	
	private static final String labelRow         = "row";
	private static final String labelDate        = "fecha_local";
	private static final String labelDateUtc     = "fecha_utc";
	private static final String labelValue       = "valor";
	
	private static final String labelErrorCode   = "code";	
	private static final String labelErrorDesc   = "message";
	
	// Measure value types
	private static final long STRINGTYPE  = 4;
	/**
	 * Any value type other than these two is parsed as a number.
	 */
	private static final long ENUMTYPE  = 2;	
	
	/**
	 * Only requests whose calendar flag equals "S" keep the computed calendar offset.
	 */
	private static final String FLAG_ACTIVE  = "S";
	/**
	 * Code that the reply's code element carries for a successful call.
	 */
	private static final String CODE_NOT_ERROR  = "200";
	
	/**
	 * To activate parser trace
	 * 
	 * @param isActiveParserTraze
	 */
	public void setActiveParserTraze (boolean isActiveParserTraze) {
		this.isActiveParserTraze = isActiveParserTraze;
	}
		
	/**
	 * Constructor  
	 * 
	 * @param resultListParam
	 * @param rqHeaderParam
	 * @param measuresDataParam
	 * @param filterParam
	 * 
	 */
	public CenBdiBdmWsGrepReadSax (List resultListParam, CenRqHeaderData rqHeaderParam, Map measuresDataParam, boolean filterParam) {

		resultsList = resultListParam;
		// A fresh map per handler, so duplicate removal only spans one parsed reply.
		measurementReturnedMap = new HashMap(100);
		measuresData  = measuresDataParam;
		dateFormater = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		// Allows up to 19 fraction digits, no grouping and a comma decimal separator, so a value
		// such as "12,5" parses to 12.5.
		numberformatter = new DecimalFormat ("#0.###################");
		numberformatter.setGroupingUsed(false);
		DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols();
		simbols.setDecimalSeparator(',');
		numberformatter.setDecimalFormatSymbols(simbols);
		// This is the default trace switch; a subclass may replace it through setActiveParserTraze
		// after construction.
		isActiveParserTraze = isActiveWsGrepParserTraze();
		filter = filterParam;
		
		if (isActiveParserTraze) {
			Log.getInstance().trace("Parser Grep, creating parser SAX Measures Requested: " + measuresDataParam.toString());
		}
	}
	

	/**
	 * Read block characters
	 * 
	 */
	@Override
	public void characters( char[] buf, int offset, int len ) throws SAXException	{
		// Text can arrive in several chunks, so it is accumulated until the end tag.
		bufferContent.append( buf, offset, len );
	}
	
	/**
	 * Start reading block
	 * 
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)  {
		bufferContent = new StringBuffer();
		
		StringBuffer atribTraza = null;
        String valAttrDate = null;
        String valAttrDateUtc = null;
		String valAttrVal = null;
		int calendarOffset = 0;		
			
		if (isActiveParserTraze) {
			// The trace lists attributes as [name,value],[name,value].
			atribTraza = new StringBuffer("");
			
			for (int i=0; i<attributes.getLength(); i++) {			
				if (i > 0) {
					atribTraza.append(",[");
				} else {
					atribTraza.append('[');
				}
				atribTraza.append(attributes.getQName(i));
				atribTraza.append(',');
				atribTraza.append(attributes.getValue(i));
				atribTraza.append(']');
			}
			
			Log.getInstance().trace("localName: " + localName + "; qName: " + qName + ", Atributos: " + atribTraza.toString());
		
		}
		
		// Starting a measure resets the previous dates, so its first row never gets a calendar
		// offset.
		if (localName.equals(labelMeasure)) {				
	    	tagMeasure = attributes.getValue(labelMeasureTag);
	    	previousDate = "";
            previousDateUtc = "";          
            
        } else if (localName.equals(labelRow)) {
        	// The tag used for matching comes from the enclosing medida element, not from the row.
        	valAttrDate = attributes.getValue(labelDate);
        	valAttrDateUtc = attributes.getValue(labelDateUtc);
	    	valAttrVal = attributes.getValue(labelValue);
	        calendarOffset = 0;            
        
	       // Rows without a local date or value are skipped and do not update the previous dates;
	       // a missing UTC date is allowed.
	       if (valAttrDate == null || valAttrVal == null) {
               if (isActiveParserTraze) {
                   Log.getInstance().trace("No value or date attribute, Tag:\t" +tagMeasure + "\t Date:" + valAttrDate + "\t Value:" + valAttrVal);
			   }   
           } else {					
               // Same local date with a different UTC date: the repeated hour of a calendar change
               if (previousDate.equals (valAttrDate)) {
                   // Example: a row with local 02:00 and UTC 00:00, followed by a row with local
                   // 02:00 and UTC 01:00, gives offsets 0 and 1. A null UTC date only equals a
                   // null previous UTC date.
                   if (previousDateUtc == null ? valAttrDateUtc != null : !previousDateUtc.equals(valAttrDateUtc)) {
                       calendarOffset = 1;
                   } else {
                       calendarOffset = 0;
                   }
               }
               
	           if (isActiveParserTraze) {                          	
	               Log.getInstance().trace("Mea data trace, Tag:\t " + tagMeasure + "\tDate: " + valAttrDate + "\tValue: " + valAttrVal + "\tCalendarOffset: " + calendarOffset);
	           }
	           		    	
	           if (this.filter) {          	   
		           returnMedsFiltered (tagMeasure, valAttrVal, valAttrDate, calendarOffset);
	           } else {
		           returnMedsAll (tagMeasure, valAttrVal, valAttrDate, calendarOffset);
	           }
	    		
	           // Dates are remembered only for processed rows, so a skipped row does not affect
	           // the comparison with the next one.
	           previousDate = valAttrDate;
               previousDateUtc = valAttrDateUtc;                
            }			    
        }				
	}


	/**
	 * Finish to read block
	 * 
	 */
	@Override
	public void endElement( String uri, String localName, String qName) {
		String content = null;
		StringBuffer mess = null;
		
		if (this.bufferContent == null) {
		    content = "";
		} else {
		    content = this.bufferContent.toString();
		}
		if (isActiveParserTraze) {
			Log.getInstance().trace("localName: " + localName + "; qName: " + qName + ", Contenido: " + content + "-" + (content == null));
		}
		
		// The end of content closes both blocks.
		if	(localName.equals(labelContent)) {
			processingDataQuery = false;
	    	processingDataModify = false;

	    	if (this.isActiveParserTraze) {
				Log.getInstance().trace("Parser Grep, End Process");
			}
		}	else if	(localName.equals(labelErrorCode)) {
			// The code is stored so the later message element can decide whether the reply is an
			// error.
			codErr = content;
		}	else if	(localName.equals(labelErrorDesc)) {
	    	descErr = content;
	    	
	    	// The code is trimmed before the comparison, so " 200 " counts as success; any other
	    	// value, including an empty code, records retErr.
	    	if (!CODE_NOT_ERROR.equals(codErr.trim())) {
	    		mess = new StringBuffer (" Error Int. Webservice Greporting \tCode:");
		    	mess.append(codErr);
		    	mess.append(" \tDescription:");
		    	mess.append(descErr);
		    	retErr = mess.toString();
	    		processingDataQuery = false;
	    	} else {
	    		processingDataQuery = true;
	    		
	    		if (isActiveParserTraze) {
					Log.getInstance().trace("Parser Grep, Processing Query Measures block");
				}
	    	}
		}	if ((processingDataQuery == true) || (processingDataModify == true)) {
	    	if	(localName.equals(labelBlockQuery)) {
	    		processingDataQuery = false;
	    		processingDataModify = true;
		    	if (isActiveParserTraze) {
		    		Log.getInstance().trace("Parser Grep, Processing Modify Measures block");
			    }

		    } else if	(localName.equals(labelBlockModify)) {
	    		processingDataModify = false;
		    }
		}
			
	}

	/**
	 * 
	 * Return reading filtered
	 * 
	 * @param tagMeasure
	 * @param measureValueStr
	 * @param measureDateStr
	 * @param calendarOffset
	 */
	public void returnMedsFiltered (String tagMeasure, String measureValueStr, String measureDateStr, int calendarOffset) {
		// Filtered mode keeps a row only for requests whose range contains its date, inclusive at
		// both ends.
		ArrayList listMea = (ArrayList)this.measuresData.get(tagMeasure);
		CenBdiBdmGrepData interData = null;
		CenBdiMeasureInterfReturnData meaRet = null;
		Number numero = null;		        	  
		Date measureDate = null; 
		
		if (listMea != null) {
			try {
    		   measureDate = this.dateFormater.parse(measureDateStr);
			} catch (ParseException e) {
			   // An unparseable date logs a data error and skips the row for every request under
			   // this tag.
			   CenBdiLogMonitor.dataError ("Error parsing Date. Tag:\t" +tagMeasure + "\t Date:" + measureDateStr + "\t Value:" + measureValueStr);
			   return;
			}

			for (int indexMea=0; indexMea < listMea.size(); indexMea++) {
				interData = (CenBdiBdmGrepData)listMea.get(indexMea);
				
				// Example: a request from 01:00 to 05:00 keeps rows at 01:00 and 05:00 but not one
				// at 05:15.
				if (interData.getDateIni().getTime() <= measureDate.getTime() && 
					interData.getDateEnd().getTime() >= measureDate.getTime()) {
					
					meaRet = new CenBdiMeasureInterfReturnData();	
					meaRet.setMeasureCode     (interData.getmeasureCode() );
					meaRet.setMeasureDate(new Timestamp(measureDate.getTime()));
			        // Requests without the "S" flag get offset 0, so their two rows for a repeated
			        // hour share one key and addNonRepeated drops the second.
			        if (!interData.getCalendarFlag().equals(FLAG_ACTIVE)) {
				           meaRet.setCalendarOffset(0);
				        } else {
				           meaRet.setCalendarOffset(calendarOffset);
				        }
					
					// String and enum values keep the raw text; every other type must parse as a
					// number, or the row is logged and skipped for that request.
					if (interData.getMeasureValueType() == STRINGTYPE) {
				        meaRet.setEnumValueDesc(measureValueStr); 
				        addNonRepeated(meaRet);
					} else if (interData.getMeasureValueType() == ENUMTYPE) {
					    // Enum values copy the raw text into both the valid-flag description and
					    // the value description.
					    meaRet.setDescFlagValidMed(measureValueStr);                    
					    meaRet.setEnumValueDesc(measureValueStr);
					    
					    addNonRepeated(meaRet);
					} else {   
						try {
					       numero = this.numberformatter.parse(measureValueStr);
					       meaRet.setMeasureValue  (numero.doubleValue());
					       // Add result
					       addNonRepeated(meaRet);
					    } catch (ParseException e) {
					       CenBdiLogMonitor.dataError ("Error parsing value. Cod Measure:\t" +meaRet.getMeasureCode() + "\tDate:" + measureDateStr + "\tValue:" + measureValueStr);
					    }
					}								
				}
			}		    
		}	        
   }

   
	/**
	 * 
	 * Return all reading received
	 * 
	 * @param tagMeasure
	 * @param measureValueStr
	 * @param measureDateStr
	 * @param calendarOffset
	 */
	public void returnMedsAll (String tagMeasure, String measureValueStr, String measureDateStr, int calendarOffset) {
		// Unlike the filtered path, there is no date range check and no duplicate removal: each
		// request under the tag gets one reading per row.
		ArrayList listMea = (ArrayList)this.measuresData.get(tagMeasure);
		CenBdiBdmGrepData interData = null;
		CenBdiMeasureInterfReturnData meaRet = null;
		Number numero = null;		        	  
		Date measureDate = null; 
		
		if (listMea != null) {
			try {
    		   measureDate = this.dateFormater.parse(measureDateStr);
			} catch (ParseException e) {
			   CenBdiLogMonitor.dataError ("Error parsing Date. Tag:\t" +tagMeasure + "\tDate:" + measureDateStr + "\tValue:" + measureValueStr);
			   return;
			}

			for (int indexMea=0; indexMea < listMea.size(); indexMea++) {
				interData = (CenBdiBdmGrepData)listMea.get(indexMea);
					
				meaRet = new CenBdiMeasureInterfReturnData();	
				meaRet.setMeasureCode     (interData.getmeasureCode() );
				meaRet.setMeasureDate(new Timestamp(measureDate.getTime()));
				
  	            // The same calendar flag rule as the filtered path applies here.
  	            if (!interData.getCalendarFlag().equals(FLAG_ACTIVE)) {
			       meaRet.setCalendarOffset(0);
			    } else {
				   meaRet.setCalendarOffset(calendarOffset);
				}

				if (interData.getMeasureValueType() == STRINGTYPE) {
                    meaRet.setEnumValueDesc(measureValueStr); 
                    this.resultsList.add(meaRet);
                } else if (interData.getMeasureValueType() == ENUMTYPE) {
                    meaRet.setDescFlagValidMed(measureValueStr);                    
                    meaRet.setEnumValueDesc(measureValueStr); 
                    this.resultsList.add(meaRet);
				} else {
				    try {
					    numero = this.numberformatter.parse(measureValueStr);
					    meaRet.setMeasureValue  (numero.doubleValue());
					    this.resultsList.add(meaRet);
					} catch (ParseException e) {
					    // A value that does not parse logs a data error and adds nothing for that
					    // request.
					    CenBdiLogMonitor.dataError ("Error parsing value. Cod Measure:\t" +meaRet.getMeasureCode() + "\tDate:" + measureDateStr + "\tValue:" + measureValueStr);
					}
				}								
			}		    
		}	        
   }	   
	
    /**
	 * 
	 * Add only non repeated reading 
	 * 
	 * @param meaRet
	 */
	public void addNonRepeated (CenBdiMeasureInterfReturnData meaRet) {
		// The key is built from the measure code, the formatted date and the calendar offset; the
		// first reading with a given key is kept and later ones are dropped.
		String keyMeasure = meaRet.getMeasureCode() + 35 + this.dateFormater.format (meaRet.getMeasureDate()) + '#' + meaRet.getCalendarOffset();
		
		if (!measurementReturnedMap.containsKey(keyMeasure)) {
			resultsList.add(meaRet);
			measurementReturnedMap.put(keyMeasure, meaRet);
		}
	}
	

	/**
	 * 
	 * Return if is active parse traze trace 
	 * 
	 * @return
	 */
	public static boolean isActiveWsGrepParserTraze() {
		String strValue;		
		boolean booReturn;
		
		booReturn = false;
		// Read again each time a handler is created: only "1" turns the parser trace on.
		strValue = CenBdiShared.getCteValueWithOutException ("BDM_GREP_activate_traze_parserSAX");	
		if (strValue == null) {
			strValue = "0";
		}
		
		if (strValue.equals("1")) {
			booReturn = true;
		}
		
		return booReturn;
	}	
	
	
}  //end of class
