package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that reads the PI web service response into measure values and measure errors.
 */

public class CenBdiBdmWsPIReadSax extends DefaultHandler {

	private List	resultsList = null;		// list of returned measure values (objects CenBdiMeasureInterfReturnData)
	private Map		measuresData = null; 	// list with all measures data
	
	private transient StringBuffer	bufferContent=null;
	private transient boolean		bValidCodMeasure=false;
	private transient boolean		bValidValue=true;
	private transient CenBdiMeasureInterfReturnData	measurementDataReturn=null;
	private transient CenBdiMeasureInfoInterChangeData  measureData=null;
	
	private transient String codMeasureStr = "";	// cod measure of error. To avoid repeat it, in error of value is in 
													//Result (if there are measureValues) and in Error (for all measures)
	private transient String previousCodMeasureStr = "";	// to avoid repeating log (twice, one in Result and another in Error)
	private transient String	categoryErr="";	
	private transient String	descErr="";
	private transient String	previousDescErr="";	// to avoid repeating log (twice, one in Result and another in Error)
	private transient boolean	processingData = true;
	
	private transient SimpleDateFormat dateFormater = null;
	private transient DecimalFormat numberformatter = null;
	
	// parser In Traze. Proverties
	private transient boolean isActiveParserTraze = false;
	
	
	// consts
	private static final String labelResult="Resultados";
	private static final String labelValue="Valor";
	private static final String labelMeasureCode="CodMedida";
	private static final String labelDate="Fecha";
	private static final String labelValueData="ValorDato";
	private static final String labelFlag="Flag";
	private static final String labelCalenDesp="CalDesp";
	private static final String labelError="Error";
	private static final String labelErrorCategory="Cat";
	private static final String labelErrorDesc="Desc";
	
	private static final long STRINGTYPE = 4;
	private static final long ENUMTYPE = 2;

	public void setActiveParserTraze(boolean isActiveParserTraze){
		this.isActiveParserTraze = isActiveParserTraze; 
	}
	
	/**
	 * Constructor of helper class for Web Service.
	 * 
	 * @param resultListParam List to store measure returned value objects.
	 * @param rqHeaderParam Request header (not used)
	 * @param measuresDataParam Map with all measures of the system
	 */
	public CenBdiBdmWsPIReadSax(List resultListParam, CenRqHeaderData rqHeaderParam,  Map measuresDataParam ) {
		this.resultsList = resultListParam;		// measures of answer
		this.measuresData = measuresDataParam;	// all measures data
		this.dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.numberformatter = new DecimalFormat("#0.###################");
		this.numberformatter.setGroupingUsed(false);	// To not return the grouping
		// to make decimal separator dot
		DecimalFormatSymbols simbols = numberformatter.getDecimalFormatSymbols(); 
		simbols.setDecimalSeparator('.');
		this.numberformatter.setDecimalFormatSymbols(simbols); 
			
		this.isActiveParserTraze = isActiveWsPIParserTraze();	// ParserTraze property 
	}
	
	
	/* Define the Receive Handler */
	public void characters(char buf[], int offset, int len) throws SAXException {
		bufferContent.append(buf, offset, len);	
	}

	/* Define the Startup Handler */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		bufferContent=new StringBuffer();
	}

	/* Define the Close handler */
	public void endElement(String uri, String localName, String qName) {     
		long codMedida = 0;
		String content=null;
		
		if (bufferContent==null){
			content = "";
		}else{
			content=bufferContent.toString();	
		}
		if (this.isActiveParserTraze){
			Log.getInstance().trace("localName: "+localName+"; qName: "+qName+", Contenido: "+content+"-"+(content==null));			
		}
		
		if (localName.equals(labelResult)){
			this.processingData = false;
		}

		if (this.processingData){   // data of measure (measure or measureValue of an alarm)
		
			if (localName.equals(labelMeasureCode)){
				try{
					codMedida=Long.parseLong(content);
					if (measuresData.containsKey(content)){
						this.measureData = (CenBdiMeasureInfoInterChangeData)measuresData.get(content);
						this.bValidCodMeasure = true;
						
						this.measurementDataReturn= new CenBdiMeasureInterfReturnData();
						this.measurementDataReturn.setMeasureCode(codMedida);
					}
					else {
						this.bValidCodMeasure = false;
					}
				}catch(NumberFormatException ne){
					codMedida=0;
					this.bValidCodMeasure = false;
				}
			}else if (localName.equals(labelDate)){
				if (bValidCodMeasure){
					try{
						Date measuredate = dateFormater.parse(content);
						this.measurementDataReturn.setMeasureDate(new Timestamp(measuredate.getTime()));
					}catch(ParseException e){
						CenBdiLogMonitor.dataError("Error parsing date. Cod Measure:\t"+this.measurementDataReturn.getMeasureCode()+"\tDate:"+content);
					}
				};
			}else if (localName.equals(labelValueData)){
				// the value is read according to the value type of the measure
				if (bValidCodMeasure){

					// Text
					if (this.measureData.getCodTipoValor() == STRINGTYPE){
						this.measurementDataReturn.setEnumValueDesc(content);  // valueDesc (comentary of measure value) + value 
					}else if (this.measureData.getCodTipoValor() == ENUMTYPE){ // Enum
						this.measurementDataReturn.setDescFlagValidMed(content);	//FlagValidMed (with enum) + value
						this.measurementDataReturn.setEnumValueDesc(content);  // valueDesc (comentary of measure value) + value 
					}else{ // numeric (by exclusion)
						try {
							Number numero = numberformatter.parse(content);
							this.measurementDataReturn.setMeasureValue(numero.doubleValue());	
						} catch (ParseException e) {
							CenBdiLogMonitor.dataError("Error parsing date. Cod Measure:\t"+this.measurementDataReturn.getMeasureCode()+"\tDate:"+this.measurementDataReturn.getMeasureDate()+"\tValue:"+content);
							this.bValidValue = false;
						}
					}
				}
			}else if (localName.equals(labelCalenDesp)){
				if (bValidCodMeasure){
					try{
						this.measurementDataReturn.setCalendarOffset(Long.parseLong(content));
					}catch(NumberFormatException ne){
						this.measurementDataReturn.setCalendarOffset(0L);
					}
				}				
			}else if (localName.equals(labelFlag)){
				if (bValidCodMeasure){
					this.measurementDataReturn.setAccuracyFlag(content);
				}
			}else if (localName.equals(labelValue)){
				if (bValidCodMeasure && bValidValue){
					CenBdiMeasureInterfReturnData temp=this.measurementDataReturn.copy();
					this.resultsList.add(temp);
				}
				this.bValidValue = true;
			}
		}else{ // errors for error/alarms
			if (localName.equals(labelMeasureCode)){
				this.codMeasureStr=content;
				try{
					codMedida=Long.parseLong(content);
					if (measuresData.containsKey(content)){
						this.measureData = (CenBdiMeasureInfoInterChangeData)measuresData.get(content);
						this.bValidCodMeasure = true;
					}
					else {
						this.bValidCodMeasure = false;
					}
				}catch(NumberFormatException ne){
					codMedida=0;
					this.bValidCodMeasure = false;
				}
			}else if (localName.equals(labelErrorDesc)){
				this.descErr=content;
			}else if (localName.equals(labelErrorCategory)){
				this.categoryErr=content;
			}else if (localName.equals(labelError)){
				// Treatment of Cat error in the client
				// B: Business error
				// C: Critical error
				// D: Data error
				// P or any other: Param error
				char category='P';
				
				if ((!descErr.equals(previousDescErr)) || (!codMeasureStr.equals(previousCodMeasureStr))){  
					// there are return twice in SAX, for result and for alarm. To avoid repeating log
								
					StringBuffer mess=new StringBuffer("General Error Int Webservice PI. Cod Measure:\t");			
					mess.append(codMeasureStr);	
					mess.append("\tDescription:");
					mess.append(this.descErr);
					if (this.categoryErr.length()>0){
						category = this.categoryErr.charAt(0);	
					}
					switch(category)	{
					case 'B':{ // business error
						CenBdiLogMonitor.businessError(mess.toString(), true);
						break;
					}
					case 'C':{ // critical error
						CenBdiLogMonitor.criticalError(mess.toString(), true);
						break;
					}
					case 'D':{ // data error
						CenBdiLogMonitor.dataError(mess.toString(), false);
						break;
					}
					default: {  // P: param error or else error
							CenBdiLogMonitor.paramError(mess.toString(), false);
							break;
						}
					}
				}
				this.previousDescErr=this.descErr;
				this.previousCodMeasureStr=this.codMeasureStr;
				// to set error measure in the measure 
				if ((this.bValidCodMeasure) && (this.measureData != null)){
					this.measureData.setAdqError(this.descErr);
				}
			}
		}
	}
	
public static boolean isActiveWsPIParserTraze() {
		
		String strValue = CenBdiShared.getCteValueWithOutException("BDM_activate_traze_WSPI_parserSAX");
		boolean booReturn = false;
		
		if (strValue == null){
			strValue = "0";
		}
		if (strValue.equals("1")){
			booReturn = true;
		}
		return booReturn;
	}
}
