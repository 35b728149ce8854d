package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCostCenter;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtControlGestEbs;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanParamConceptosEbs;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class contains the code that calls the EBS (Económicos) interface 
 *
 */ 
public class CenManIEmSendEconomicDataWoClosure 
{
    
    /**
     * Bundle key for the error raised when the interface launch rejects its request; the exception
     * is converted after a rollback.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
    private static final String _SAP_ERROR = "ErrorEnviarFichSap";
    private static final int _ERROR_BUSSINES_CODE=-100;
    private static final int _ARRAY_SIZE = 10 ;
    private static final String _TRAME="TRAMA";
    
    private static final String _BUILD_PARAMETER_ERROR = "ErrorBuildParameter";
    
    private static final int _STRING_BUFFER_SIZE=500;
    /**
     * Used both as the insert position for left padding (the front of the buffer) and as the
     * single argument passed when formatting bundle messages.
     */
    private static final int _INPUT = 0 ;
    private static final String _CTE_NOT_DEFINED = "TheValueOfCteIsNull";
    
    private static final String _WO_NOT_EXISTS = "ErrorNotOtExits";

    private static final String _CONCEPT_NOT_FILLED = "ErrorConceptNotFilled";
    
    /**
     * The SAP SEGAS parameter row is looked up only for this company sequence.
     */
    private static final long _ID_SECUENCIAL_EMPRESA = 1;

    private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	private static final String _COST_CENTER_NOT_EXITS = "ErrorFaltaCostCenter";
    
    /**
     * Describes this object through ObjectAnalyzer.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString( this , false , true ) ;
    }

    /**
     * Sends the closing costs of a work order to whichever economic interface is active. EBS takes
     * priority over SAP SEGAS/SAGGA, and SAP over CEC, so only one trama is ever built. Returns
     * true when nothing is active. Returns false when the launch gives no output, or when a launch
     * error occurs and boThrowException is false. When boThrowException is true, that error causes
     * a rollback and is rethrown as CenBusinessRuleException.
     */
    public static boolean processCallEbs( CenmanEmOrdenTrabajo pOt,
                                ExecuteObject object,  String strUserId, boolean boThrowException,
								String strCostCenter ) throws CenBusinessRuleException
	{   
		//Returned value. True if ok else false
		boolean lbReturn=true;   
		boolean booEbsInterfaceActive=false;
		//Activate SAP SEGAS interface?
		boolean booSapSegasIntActive=false;
		//Activate SAP SAGGA interface?
		boolean booInterfazSapSag=false;
		//Input parameters trame
		String strTrama="";
		/*Nombre fichero a generar*/   
		String strNombreFich = "";
        CenRqHeaderData rqHeaderData = null ;
        // Filled by exactly one prepareInputParameters* method with one trama and its label. They
        // stay empty if only CEC is active and no cost center was given.
        ArrayList inputArguments= new ArrayList(_ARRAY_SIZE);
        ArrayList inputLabels = new ArrayList(_ARRAY_SIZE);
		ArrayList outputData = null ;
		/*CEC interface parametrizacion*/
		boolean booInterfazCec = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationCEC
								(object.getConnection());
		//Secuential number to the file name
		long loIdSecuencial=0;
		
		Log log = Log.getInstance();
		log.trace ("INIT interfase envio datos económicos");
		log.trace ("Centro Coste:"+strCostCenter);
		/*obtener el nombre del fichero de costes, nombre más fecha */
		strNombreFich = CenManShared.getManNombreFichCostes();
		// An empty or missing configured prefix falls back to the default file prefix.
		if (strNombreFich==null || strNombreFich.equals("")) 
		{
			strNombreFich = "COSTE_OT_EBS_";
		}
		
		try
		{
			//EBS interface
			booEbsInterfaceActive=CenManEmWorkOrderPartInsertService.
				checkParametrizationInstalationSendEconomicDataClosingWo(object.getConnection());
			
			//SAP SEGAS interface
			booSapSegasIntActive=checkParametrizationInstalationActivateIntSapSegas(object.getConnection());
			
			//SAP SAGGA interface
			booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());

			// The file sequence is consumed only when at least one interface is active, so
			// inactive installations never advance it.
			if(booEbsInterfaceActive||booSapSegasIntActive||booInterfazSapSag||booInterfazCec)
			{

				if(booEbsInterfaceActive)
				{
					// Concepts are checked before the sequence is read, so a concept error is
					// thrown without consuming a file number.
					verifyConceptsWo(pOt.getIdOt(), object);
				}
                
				/*obtener identificador secuencial max=> de 0000 a 9999 */
				Pool myPool = Pool.getInstance();
				loIdSecuencial = myPool.getSequence("FICHERO_COSTE_OT_EBS");
				// Keeps the file suffix within four digits, e.g. 12345 becomes 2345. Values are
				// not zero padded, so 42 stays "42".
				if (loIdSecuencial > 9999) {
					loIdSecuencial = (loIdSecuencial % 10000);
				}	
				
			}
		}
		catch(SQLException ex)
		{
				ex.printStackTrace();
				// treatSqlException always throws, so an SQL error here never reaches the sending
				// block below.
				treatSqlException(ex,object, _CTE_NOT_DEFINED);
		}
		// Re-tested because the flags are only reliable once the first block finished without
		// throwing.
		if(booEbsInterfaceActive||booSapSegasIntActive||booInterfazSapSag||booInterfazCec)
		{
			try
			{	
				// Order matters: with EBS active, the cost center is ignored and the SAP and CEC
				// layouts are never built.
				if(booEbsInterfaceActive)
				{
					log.trace("Interfaz EBS G3/RAWEC");
					//G3/RAWEC
					strTrama=prepareInputParameters(inputArguments, inputLabels, pOt, strUserId, object);
				}
				else if(booSapSegasIntActive||booInterfazSapSag){
					//SAP
					if( (strCostCenter==null) || (strCostCenter.equals("")) )
					{
						String strKEY = _COST_CENTER_NOT_EXITS ;
						// Message is formatted with argument 0, the same way as the other bundle
						// errors in this class.
						String strMESSAGE = String_helper.format ( object.getBundleValue(strKEY) , new Integer(_INPUT) ) ;
						throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strKEY , strMESSAGE ) ;
					}
					
					log.trace ("Interfaz SAP SEGAS/SAGGA");
					strTrama=prepareInputParametersSap(inputArguments, inputLabels, pOt,strCostCenter, object);
				}
				else if(booInterfazCec){
					//CEC
					//Check cost center
					if ((strCostCenter != null) && !strCostCenter.equals(""))
					{
						log.trace ("Interfaz Nav CEC");
						strTrama=prepareInputParametersCec(inputArguments, inputLabels, pOt,strCostCenter, object);
					}
				}
                                          
                rqHeaderData = new CenRqHeaderData( object.getRequest() , object.getConnection() ) ;
				
				log.trace ("interfase envio datos económicos ENVIADA--"+strTrama+"--");
				String strFechaGen = "";
				String strDayOfMonth = "" ;
				String strMonth = "" ;
				//para extraer la fecha
				Calendar calendar= Calendar.getInstance();
				// The date is taken when sending, not from the work order.
				calendar.setTime(new Date(System.currentTimeMillis()));
				strDayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) ;
				//ponerle delante un cero si hace falta
				if ( strDayOfMonth.length() < 2 ) {
					strDayOfMonth= "0" + strDayOfMonth ;
				}			
				// Calendar.MONTH is zero-based, hence +1; January gives "01" after padding.
				strMonth = String.valueOf(calendar.get(Calendar.MONTH)+1) ;
				//ponerle delante un cero si hace falta
				if ( strMonth.length() < 2 ) {
					strMonth = "0" + strMonth  ;
				}
				//fecha generación en formato DDMMYYYY
				strFechaGen = strDayOfMonth + strMonth + String.valueOf(calendar.get(Calendar.YEAR));
								
                // Final name is prefix + DDMMYYYY + "_" + sequence, e.g. a sequence of 7 gives
                // "..._7".
                outputData = CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeaderData,
						CenBdiInterfaceLaunchHelper.getInterfaceId( rqHeaderData , CenManShared.getCodInterfaseOFWoClosureQuery()),
						inputArguments,
						inputLabels,
						strNombreFich+strFechaGen+"_"+loIdSecuencial);
						
				// Only the presence of output is checked; its content is not inspected.
				if(!outputData.isEmpty())
				{
					lbReturn=true;
				}
				else
				{
					lbReturn=false;
				}
			log.trace("END envio datos económicos");
        }

		catch(InvalidRequest e)
		{
			// With boThrowException false, the caller gets false and no rollback is done here.
			if(boThrowException)
			{
				treatXmlFormatException(e, object);		
			}
			else
			{
				lbReturn=false;
			}
		}
		
		catch(BusinessRuleException e)
		{
			if(boThrowException)
			{
				treatBusinessRuleException(e,object);		
			}
			else
			{
				lbReturn=false;
			}			
		}
		
		
		}
		return lbReturn;
    }
	
	
    /** This method vrifica que los conceptos estén rellenos para poder llamar 
     * a la interfaz Económicos
     */         
	private static void verifyConceptsWo(long idOt , ExecuteObject object ) throws CenBusinessRuleException
    {
 		CenmanParamConceptosEbs pConceptos =null;
 		CenmanEmOtControlGestEbs pControlGest =null;	
		String strMsg="";
		int orden=0;

		try
		{
			// Only the first matching control row is used below.
			List vControlGest = CenmanEmOtControlGestEbs.search(object.getConnection(),"id_ot = "+idOt,"");

			/*Comprobar los conceptos EBS solo si hay OTs en la tabla de control*/
			if(!vControlGest.isEmpty())
			{
		
				/*Leer los conceptos visibles*/
				List vConceptos =  CenmanParamConceptosEbs.search(object.getConnection(),"visible=1","id_concepto");

				pControlGest = (CenmanEmOtControlGestEbs)vControlGest.get(0);	

				for (int i=0;i<vConceptos.size();i++)
				{
					pConceptos =(CenmanParamConceptosEbs)vConceptos.get(i);
					// orden is a long narrowed to int for the switch.
					orden=Integer.valueOf(new Long(pConceptos.getOrden()).intValue()).intValue();
																	
					// A code is rejected when null, empty, starting with "-" or " -", ending with
					// "- ", or containing "- -". For example, "- ABC" and "AB- " both fail and
					// stop the loop at the first bad slot.
					switch (orden)
					{
					// Orden 0, 10 to 15 and any other value impose no check.
					case 0:
					{
						break;
					}
					case 1:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/
						if ( (pControlGest.isNullConcepto1())||(pControlGest.getConcepto1().equals(""))||
							(pControlGest.getConcepto1().startsWith(" -"))||(pControlGest.getConcepto1().startsWith("-"))||
							(pControlGest.getConcepto1().endsWith("- "))||(pControlGest.getConcepto1().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 1.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							// The bundle text is passed as both key and message.
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;		
						}
						break;
					}
					case 2:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/
						if ( (pControlGest.isNullConcepto2())||(pControlGest.getConcepto2().equals(""))||
							(pControlGest.getConcepto2().startsWith(" -"))||(pControlGest.getConcepto2().startsWith("-"))||
							(pControlGest.getConcepto2().endsWith("- "))||(pControlGest.getConcepto2().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 2.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;
						}
						break;
					}
					case 3:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto3())||(pControlGest.getConcepto3().equals(""))||
							(pControlGest.getConcepto3().startsWith(" -"))||(pControlGest.getConcepto3().startsWith("-"))||
							(pControlGest.getConcepto3().endsWith("- "))||(pControlGest.getConcepto3().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 3.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;							
						}
						break;
					}
					case 4:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto4())||(pControlGest.getConcepto4().equals(""))||
							(pControlGest.getConcepto4().startsWith(" -"))||(pControlGest.getConcepto4().startsWith("-"))||
							(pControlGest.getConcepto4().endsWith("- "))||(pControlGest.getConcepto4().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 4.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;													
						}
						break;
					}
					case 5:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto5())||(pControlGest.getConcepto5().equals(""))||
							(pControlGest.getConcepto5().startsWith(" -"))||(pControlGest.getConcepto5().startsWith("-"))||
							(pControlGest.getConcepto5().endsWith("- "))||(pControlGest.getConcepto5().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 5.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;							
						}
						break;
					}
					case 6:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto6())||(pControlGest.getConcepto6().equals(""))||
							(pControlGest.getConcepto6().startsWith(" -"))||(pControlGest.getConcepto6().startsWith("-"))||
							(pControlGest.getConcepto6().endsWith("- "))||(pControlGest.getConcepto6().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 6.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;							
						}
						break;
					}
					case 7:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto7())||(pControlGest.getConcepto7().equals(""))||
							(pControlGest.getConcepto7().startsWith(" -"))||(pControlGest.getConcepto7().startsWith("-"))||
							(pControlGest.getConcepto7().endsWith("- "))||(pControlGest.getConcepto7().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 7.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;							
						}
						break;
					}
					case 8:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/	
						if ( (pControlGest.isNullConcepto8())||(pControlGest.getConcepto8().equals(""))||
							(pControlGest.getConcepto8().startsWith(" -"))||(pControlGest.getConcepto8().startsWith("-"))||
							(pControlGest.getConcepto8().endsWith("- "))||(pControlGest.getConcepto8().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 8.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;						
						}
						break;
					}
					case 9:
					{
						/*Comprobar que concepto no es guión ó guión con blancos*/
						if ( (pControlGest.isNullConcepto9())||(pControlGest.getConcepto9().equals(""))||
							(pControlGest.getConcepto9().startsWith(" -"))||(pControlGest.getConcepto9().startsWith("-"))||
							(pControlGest.getConcepto9().endsWith("- "))||(pControlGest.getConcepto9().indexOf("- -")>0) )
						{
							Log.getInstance().info("Error concepto 9.");	
						
							strMsg = object.getBundleValue( _CONCEPT_NOT_FILLED );						
							throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strMsg , strMsg ) ;							
						}
						break;
					}
					case 10:
					{
						break;
					}
					case 11:
					{
						break;
					}
					case 12:
					{
						break;
					}
					case 13:
					{
						break;
					}
					case 14:
					{
						break;
					}
					case 15:
					{
						break;
					}
					} //Fin switch

				} //Fin For
			 } //Fin vControlGest.isEmpty
		}
        catch( SQLException ex )
        {
            ex.printStackTrace();           
            // treatSqlException always throws, so the method never returns after an SQL error.
            treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
        }           
    }	
                      
    /** This method prepares the input parameters to call the EBS  interface     
	 * Introduce los parámetros para el envio del fichero Económicos
	 */         
	private static String prepareInputParameters(List inputParams,List inputLabels, CenmanEmOrdenTrabajo pOt, 
												String strUserId, ExecuteObject object) throws CenBusinessRuleException
    {
        // EBS layout: company (20) + user (40) + work order number (20) = 80 chars. Then nine
        // blocks, each a digit 1-9 + amount (17 integer + 4 decimal digits, no separator) +
        // concept code (60) = 82 chars. That gives 818 chars in all, whatever the data.
        String strReturnTrame = "";
        // Used when no company row has a code.
        String strEmpresa = "1";
 		
		CenmanEmOtControlGestEbs  pControlGestEbs = null;
		CenmanAlmacenEmpresa  pEmpresa = null;
		List vControlGestEbs = null;
		List vEmpresa = null;
		
		/* Columna 1 - Cod_empresa*/
		try
		{
			// Search order is empty, so the first row returned gives the company code.
			vEmpresa = CenmanAlmacenEmpresa.search(object.getConnection(),"COD_EMPRESA IS NOT NULL","");
			
			if((vEmpresa!=null) && (!vEmpresa.isEmpty())) 
			{
				pEmpresa = (CenmanAlmacenEmpresa)vEmpresa.get(0);
				strEmpresa = pEmpresa.getCodEmpresa();
			}
		}
        catch( SQLException ex )
        {
            ex.printStackTrace();           
            treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
        }  

		// Fields are right-padded or truncated to their width, so positions stay fixed.
		strReturnTrame += buildStringFieldTrame(strEmpresa,20); 

		/* Columna 2 - UserId*/
		strReturnTrame += buildStringFieldTrame(strUserId,40); 
		/* Columna 3 - Cod_ot*/
		strReturnTrame += buildStringFieldTrame(String.valueOf(pOt.getNumOt()),20);
 
		/* A partir de aqui por cada concepto lo siguiente*/
		try{
         	// Unlike the other lookups, an error here uses the work-order-not-found message and
         	// prints no stack trace.
         	vControlGestEbs = CenmanEmOtControlGestEbs.search( object.getConnection() ,"id_ot = "+pOt.getIdOt(),"");
        }
        catch( SQLException ex )
        {
            treatSqlException( ex, object, _WO_NOT_EXISTS ) ;
        }
				
		if ((vControlGestEbs!=null) && (!vControlGestEbs.isEmpty()))
		{
			// Only the first control row supplies the concept codes.
			pControlGestEbs = (CenmanEmOtControlGestEbs)vControlGestEbs.get(0);
								
			/* Columna 4 - Concepto 1  Personal Propio*/
			if(!pControlGestEbs.isNullConcepto1())
			{
				
				// Each block starts with its concept number, so blocks are always emitted 1 to 9
				// in order.
				strReturnTrame += "1";
				BigDecimal bd = new BigDecimal(pOt.getCostePersonalPropio());
				// Scale 4 guarantees exactly four decimals, so the decimal part fills its four
				// digits, e.g. 2.5 becomes "2.5000".
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
               /* Columna 4.1 Importe del concepto */
				strReturnTrame += buildNumericFieldTrame(bd.toString(),17,4);
				/* Columna 4.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto1(),60);
			}
			else
			{
				// A null concept code sends a zero amount and a blank code even if the work order
				// has a cost for that concept. "0.0" becomes 21 zeros.
				strReturnTrame += "1";
				/* Columna 4.1 Importe del concepto */
				strReturnTrame += buildNumericFieldTrame("0.0",17,4);
				/* Columna 4.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}					
			/* Columna 5 - Concepto 2 Material Propio*/
			if(!pControlGestEbs.isNullConcepto2())
			{
				strReturnTrame += "2";
				BigDecimal bd = new BigDecimal(pOt.getCosteMaterialPropioGenerale());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
                /* Columna 5.1 Importe del concepto   */
				strReturnTrame += buildNumericFieldTrame(bd.toString(),17,4);
				/* Columna 5.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto2(),60);
			}
			else
			{
				strReturnTrame += "2";
				/* Columna 5.1 Importe del concepto */
				strReturnTrame += buildNumericFieldTrame("0.0",17,4);
				/* Columna 5.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}					
			/* Columna 6 - Concepto 3 Material Específico*/
			if(!pControlGestEbs.isNullConcepto3())
			{
				strReturnTrame += "3";					
				BigDecimal bd = new BigDecimal(pOt.getCosteMaterialPropioEspecifi());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				/* Columna 6.1 Importe del concepto*/
				strReturnTrame += buildNumericFieldTrame(bd.toString(),17,4);
				/* Columna 6.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto3(),60);					
			}
			else
			{
				strReturnTrame += "3";
				/* Columna 6.1 Importe del concepto*/
				strReturnTrame += buildNumericFieldTrame("0.0",17,4);
				/* Columna 6.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);						
			}
			/* Columna 7 - Concepto 4 Otros Propios*/
			if(!pControlGestEbs.isNullConcepto4())
			{
				strReturnTrame += "4";
				BigDecimal bd = new BigDecimal(pOt.getCosteOtrosPropio());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				/* Columna 7.1 Importe del concepto*/
				strReturnTrame += buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 7.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto4(),60);
			}
			else
			{
				strReturnTrame += "4";
				/* Columna 7.1 Importe del concepto*/
				strReturnTrame += buildNumericFieldTrame("0.0",17,4);					
				/* Columna 7.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}						
			/* Columna 8 - Concepto 5 Personal contrata Administración*/
			if(!pControlGestEbs.isNullConcepto5())
			{
				BigDecimal bd = new BigDecimal(pOt.getCostePersonalContrataAdmini());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				strReturnTrame += "5";
				/* Columna 8.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 8.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto5(),60);
			}
			else
			{
				strReturnTrame += "5";
				/* Columna 8.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame("0.0",17,4);					
				/* Columna 8.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}						
			/* Columna 9 - Concepto 6 Unidades de obra*/
			if(!pControlGestEbs.isNullConcepto6())
			{
				BigDecimal bd = new BigDecimal(pOt.getCosteUnidadesObra());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				strReturnTrame += "6";
				/* Columna 9.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 9.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto6(),60);
			}
			else
			{
				strReturnTrame += "6";
				/* Columna 9.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame("0.0",17,4);					
				/* Columna 9.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}								
			/* Columna 10 - Concepto 7 Personal contrata*/
			if(!pControlGestEbs.isNullConcepto7())
			{
				BigDecimal bd = new BigDecimal(pOt.getCostePersonalContrataTtoAl());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				strReturnTrame += "7";
				/* Columna 10.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 10.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto7(),60);
			}
			else
			{
				strReturnTrame += "7";
				/* Columna 10.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame("0.0",17,4);					
				/* Columna 10.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}												
			/* Columna 11 - Concepto 8 materiales externos al almacén*/
			if(!pControlGestEbs.isNullConcepto8())
			{
				BigDecimal bd = new BigDecimal(pOt.getCosteMaterialExterno());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
				strReturnTrame += "8";
				/* Columna 11.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 11.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto8(),60);
			}
			else
			{
				strReturnTrame += "8";
				/* Columna 11.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame("0.0",17,4);					
				/* Columna 11.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}															
			/* Columna 12 - Concepto 9 otros externos*/
			if(!pControlGestEbs.isNullConcepto9())
			{
				BigDecimal bd = new BigDecimal(pOt.getCosteOtrosExterno());
				bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);					
				strReturnTrame += "9";
				/* Columna 12.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame(bd.toString(),17,4);					
				/* Columna 12.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame(pControlGestEbs.getConcepto9(),60);
			}
			else
			{
				strReturnTrame += "9";
				/* Columna 12.1 Importe del concepto*/
				strReturnTrame +=buildNumericFieldTrame("0.0",17,4);					
				/* Columna 12.2 Código del concepto */
				strReturnTrame += buildStringFieldTrame("",60);
			}									
		}
		else
		{
			// Without a control row, all nine blocks are zero with blank codes, keeping the
			// 818-char length.
			strReturnTrame += "1";
			/* Columna 4.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 4.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "2";
			/* Columna 5.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 5.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "3";
			/* Columna 6.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 6.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "4";
			/* Columna 7.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 7.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "5";
			/* Columna 8.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 8.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "6";
			/* Columna 9.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 9.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "7";
			/* Columna 10.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 10.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "8";
			/* Columna 11.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 11.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);
			strReturnTrame += "9";
			/* Columna 12.1 Importe del concepto */
			strReturnTrame += buildNumericFieldTrame("0.0",17,4);
			/* Columna 12.2 Código del concepto */
			strReturnTrame += buildStringFieldTrame("",60);		
		}	
		
		
		// The trama is always added under the label TRAMA, one entry per list.
		inputParams.add(strReturnTrame);
		inputLabels.add(_TRAME);
			
        return strReturnTrame;											            
    }
	
	/** This method prepares the input parameters to call the SAP  interface     
	 * Introduce los parámetros para el envio del fichero
	 */         
	private static String prepareInputParametersSap(List inputParams,List inputLabels, CenmanEmOrdenTrabajo pOt, 
												String strCostCenter, ExecuteObject object) throws CenBusinessRuleException
    {
        // SAP layout: company (4) + work order number (20) + cost center (10) = 34 chars. Then
        // nine blocks of digit + amount (13 integer + 4 decimal digits) + 60 blanks = 78 chars
        // each. Then the closing date YYYYMMDD (8), for 744 chars in all. Amounts are always sent,
        // with no concept codes.
        String strReturnTrame = "";
        String strEmpresa = "1";
		String strCentroCoste = "";		
 		
		CenmanAlmacenEmpresa  pEmpresa = null;
		List vEmpresa = null;
		
		//Select cost center, if cost center comes empty, buil it from service
		if( (strCostCenter!=null) && (!strCostCenter.equals("")) )
		{
			strCentroCoste=strCostCenter;
		}
		else{
			//select cost center from service
			CenmanEmCostCenter pCostCenter = null;
			// With no cost center given, it is read using the work order's executing service.
			try
			{
				pCostCenter = CenmanEmCostCenter.read(object.getConnection(),pOt.getCodServEjec());
			}
			catch(SQLException ex)
			{
				ex.printStackTrace();           
				treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
			}
			if(pCostCenter!=null && !pCostCenter.isNullCostCenter())
			{
				strCentroCoste=pCostCenter.getCostCenter();
			}
			else
			{
				// "0" is sent when the service has no cost center row or the column is null.
				strCentroCoste="0";
			}				
		}
		
		/* Columna 1 - Cod_empresa******************************************/
		try
		{
			// Ordered by id_almacen_empresa, so the lowest-id company with a code is used. The
			// default stays "1" when none exists.
			vEmpresa = CenmanAlmacenEmpresa.search(object.getConnection(),"COD_EMPRESA IS NOT NULL","id_almacen_empresa");
			
			if((vEmpresa!=null) && (!vEmpresa.isEmpty())) 
			{
				pEmpresa = (CenmanAlmacenEmpresa)vEmpresa.get(0);
				strEmpresa = pEmpresa.getCodEmpresa();
			}
		}
        catch( SQLException ex )
        {
            ex.printStackTrace();           
            treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
        }  
		
		/* Columna 1 - Cod_empresa*/
		strReturnTrame += buildStringFieldTrame(""+strEmpresa,4);
		
		/* Columna 2 - Cod_ot*******************************************************************/
		strReturnTrame += buildStringFieldTrame(""+pOt.getNumOt(),20);
		
		/* Columna 3 - Cost Center*******************************************************************/
		strReturnTrame += buildStringFieldTrame(""+strCentroCoste,10);
		
		/* A partir de aqui por cada concepto lo siguiente*******************************************************/		
		/* Columna 4 - Concepto 1  Personal Propio***************************************************************/			
		strReturnTrame += "1";
		BigDecimal bd = new BigDecimal(pOt.getCostePersonalPropio());
		// Amounts need at most 13 integer digits here, otherwise buildNumericFieldTrame throws.
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        /* Columna 4.1 Importe del concepto   */
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);
		/* Columna 4.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);
					
		
		/* Columna 5 - Concepto 2 Material Propio*****************************************************************/
		strReturnTrame += "2";
		bd = new BigDecimal(pOt.getCosteMaterialPropioGenerale());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        /* Columna 5.1 Importe del concepto   */
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);
		/* Columna 5.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);			
					
		
		/* Columna 6 - Concepto 3 Material Específico*************************************************************/
		strReturnTrame += "3";					
		bd = new BigDecimal(pOt.getCosteMaterialPropioEspecifi());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		/* Columna 6.1 Importe del concepto*/
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);			
		/* Columna 6.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);						
		
		
		/* Columna 7 - Concepto 4 Otros Propios*************************************************************************/
		strReturnTrame += "4";
		bd = new BigDecimal(pOt.getCosteOtrosPropio());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		/* Columna 7.1 Importe del concepto*/
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);					
		/* Columna 7.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);

		/* Columna 8 - Concepto 5 Personal contrata Administración*********************************************************************/
		bd = new BigDecimal(pOt.getCostePersonalContrataAdmini());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "5";
		/* Columna 8.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);					
		/* Columna 8.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);			
		
		/* Columna 9 - Concepto 6 Unidades de obra**************************************************************************************/
		bd = new BigDecimal(pOt.getCosteUnidadesObra());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "6";
		/* Columna 9.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);			
		/* Columna 9.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);
								
		
		/* Columna 10 - Concepto 7 Personal contrata**********************************************************************/
		bd = new BigDecimal(pOt.getCostePersonalContrataTtoAl());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "7";
		/* Columna 10.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
		/* Columna 10.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);												
	
		
		/* Columna 11 - Concepto 8 materiales externos al almacén***************************************************************************/
		bd = new BigDecimal(pOt.getCosteMaterialExterno());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "8";
		/* Columna 11.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
		/* Columna 11.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);											
	
		
		/* Columna 12 - Concepto 9 otros externos*******************************************************************************************/
		bd = new BigDecimal(pOt.getCosteOtrosExterno());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);					
		strReturnTrame += "9";
		/* Columna 12.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
		/* Columna 12.2 Blank, reservado  */
		strReturnTrame += buildStringFieldTrame("",60);									
	
		/*fecha de cierre sysdate formato YEARMMDD**************************************************************************************/
		//fecha para meter en traza
		Date dFecCierre = new Date(System.currentTimeMillis());
		
		// Closing date is today, appended last in YYYYMMDD form.
		String strDayOfMonth = "" ;
		String strMonth = "" ;
		String strFechaGen = "";
				
		//para extraer la fecha
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(dFecCierre);
		strDayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) ;
		//ponerle delante un cero si hace falta
		if ( strDayOfMonth.length() < 2 ) 
		{
			strDayOfMonth= "0" + strDayOfMonth ;
		}			
		// Zero-based month, hence +1.
		strMonth = String.valueOf(calendar.get(Calendar.MONTH)+1) ;
		//ponerle delante un cero si hace falta
		if ( strMonth.length() < 2 ) 
		{
			strMonth = "0" + strMonth  ;
		}
							
		//fecha generación en formato YYYYMMDD
		strFechaGen = String.valueOf(calendar.get(Calendar.YEAR))+strMonth+strDayOfMonth;
		
		/* Columna 13 - fecha de cierre sysdate formato YYYYMMDD***************************************************************************/
		strReturnTrame +=strFechaGen;
		
		// Added under the label TRAMA, one entry per list.
		inputParams.add(strReturnTrame);
		inputLabels.add(_TRAME);
			
        return strReturnTrame;											            
    }
	
	/** This method prepares the input parameters to call the CEC  interface     
	 * Introduce los parámetros para el envio del fichero
	 */         
	private static String prepareInputParametersCec(List inputParams,List inputLabels, CenmanEmOrdenTrabajo pOt, 
												String strCostCenter, ExecuteObject object) throws CenBusinessRuleException
    {
        // CEC layout: the same 34-char header as SAP, nine blocks of digit + amount (13 + 4
        // digits) = 18 chars each, then the closing date YYYYMMDD. That is 204 chars in all. There
        // are no code or reserved fields.
        String strReturnTrame = "";
        String strEmpresa = "1";
		String strCentroCoste = "";		
 		
		CenmanAlmacenEmpresa  pEmpresa = null;
		List vEmpresa = null;
		
		//Select cost center, if cost center comes empty, buil it from service
		if( (strCostCenter!=null) && (!strCostCenter.equals("")) )
		{
			strCentroCoste=strCostCenter;
		}
		else{
			//select cost center from service
			CenmanEmCostCenter pCostCenter = null;
			try
			{
				// With no cost center given, it is read using the work order's executing service.
				pCostCenter = CenmanEmCostCenter.read(object.getConnection(),pOt.getCodServEjec());
			}
			catch(SQLException ex)
			{
				ex.printStackTrace();           
				treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
			}
			if(pCostCenter!=null && !pCostCenter.isNullCostCenter())
			{
				strCentroCoste=pCostCenter.getCostCenter();
			}
			else{
				// "0" is sent when the service has no cost center or it is null.
				strCentroCoste="0";
			}				
		}
		
		/* Columna 1 - Cod_empresa*******************************************************/
		try
		{
			// Lowest id_almacen_empresa with a code wins; otherwise the company stays "1".
			vEmpresa = CenmanAlmacenEmpresa.search(object.getConnection(),"COD_EMPRESA IS NOT NULL","id_almacen_empresa");
			
			if((vEmpresa!=null) && (!vEmpresa.isEmpty())) 
			{
				pEmpresa = (CenmanAlmacenEmpresa)vEmpresa.get(0);
				strEmpresa = pEmpresa.getCodEmpresa();
			}
		}
        catch( SQLException ex )
        {
            ex.printStackTrace();           
            treatSqlException( ex, object, _CTE_NOT_DEFINED ) ;
        }  
		
		/* Columna 1 - Cod_empresa********************************************************/
		strReturnTrame += buildStringFieldTrame(""+strEmpresa,4);
		
		/* Columna 2 - Cod_ot**************************************************************************************/
		strReturnTrame += buildStringFieldTrame(""+pOt.getNumOt(),20);
		
		/* Columna 3 - Cost Center***********************************************************************************/
		strReturnTrame += buildStringFieldTrame(""+strCentroCoste,10);
		
		/* A partir de aqui por cada concepto lo siguiente********************************************************/		
		/* Columna 4 - Concepto 1  Personal Propio****************************************************************/			
		strReturnTrame += "1";
		BigDecimal bd = new BigDecimal(pOt.getCostePersonalPropio());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        /* Columna 4.1 Importe del concepto   */
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);
					
		
		/* Columna 5 - Concepto 2 Material Propio****************************************************************/
		strReturnTrame += "2";
		bd = new BigDecimal(pOt.getCosteMaterialPropioGenerale());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
        /* Columna 5.1 Importe del concepto   */
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);
					
		
		/* Columna 6 - Concepto 3 Material Específico***************************************************************/
		strReturnTrame += "3";					
		bd = new BigDecimal(pOt.getCosteMaterialPropioEspecifi());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		/* Columna 6.1 Importe del concepto*/
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);		
		
		
		/* Columna 7 - Concepto 4 Otros Propios******************************************************************/
		strReturnTrame += "4";
		bd = new BigDecimal(pOt.getCosteOtrosPropio());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		/* Columna 7.1 Importe del concepto*/
		strReturnTrame += buildNumericFieldTrame(bd.toString(),13,4);					

		/* Columna 8 - Concepto 5 Personal contrata Administración*****************************************************/
		bd = new BigDecimal(pOt.getCostePersonalContrataAdmini());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "5";
		/* Columna 8.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);					
		
		/* Columna 9 - Concepto 6 Unidades de obra********************************************************************/
		bd = new BigDecimal(pOt.getCosteUnidadesObra());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "6";
		/* Columna 9.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);			
								
		
		/* Columna 10 - Concepto 7 Personal contrata*********************************************/
		bd = new BigDecimal(pOt.getCostePersonalContrataTtoAl());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "7";
		/* Columna 10.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
				
		
		/* Columna 11 - Concepto 8 materiales externos al almacén*****************************************************/
		bd = new BigDecimal(pOt.getCosteMaterialExterno());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);
		strReturnTrame += "8";
		/* Columna 11.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
	
		
		/* Columna 12 - Concepto 9 otros externos************************************************************************/
		bd = new BigDecimal(pOt.getCosteOtrosExterno());
		bd = bd.setScale(4, BigDecimal.ROUND_HALF_EVEN);					
		strReturnTrame += "9";
		/* Columna 12.1 Importe del concepto*/
		strReturnTrame +=buildNumericFieldTrame(bd.toString(),13,4);								
	
		/*fecha de cierre sysdate formato YEARMMDD**************************************************************************************/
		//fecha para meter en traza
		Date dFecCierre = new Date(System.currentTimeMillis());
		
		String strDayOfMonth = "" ;
		String strMonth = "" ;
		String strFechaGen = "";
				
		//para extraer la fecha
		Calendar calendar= Calendar.getInstance();
		calendar.setTime(dFecCierre);
		strDayOfMonth = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) ;
		//ponerle delante un cero si hace falta
		if ( strDayOfMonth.length() < 2 ) 
		{
			strDayOfMonth= "0" + strDayOfMonth ;
		}			
		// Zero-based month, hence +1.
		strMonth = String.valueOf(calendar.get(Calendar.MONTH)+1) ;
		//ponerle delante un cero si hace falta
		if ( strMonth.length() < 2 ) 
		{
			strMonth = "0" + strMonth  ;
		}
							
		//fecha generación en formato YYYYMMDD
		strFechaGen = String.valueOf(calendar.get(Calendar.YEAR))+strMonth+strDayOfMonth;
		
		/* Columna 13 - fecha de cierre sysdate formato YYYYMMDD***********************************************************/
		strReturnTrame +=strFechaGen;
		
		// Added under the label TRAMA, one entry per list.
		inputParams.add(strReturnTrame);
		inputLabels.add(_TRAME);
			
        return strReturnTrame;											            
    }
	
	/** This method build the field parameter for the trame for strings(left aligned).
	*   @param strInput:Original string
	*	@param intSize:Final size of the trame
	*   @return result trame
     */
	private static String buildStringFieldTrame(String strInput,int intSize) throws CenBusinessRuleException
    {
	
		// Returns exactly intSize chars, left aligned: longer input is cut, shorter input is
		// padded with spaces. For example, ("ABC", 5) gives "ABC  ". strInput must not be null,
		// since its length is read.
		StringBuffer strBuff =new StringBuffer(_STRING_BUFFER_SIZE);
		int intFaltan=0;

		
		/*
		Asi no se explota el buffer
		*/
		if(strInput.length()>intSize)
		{
			// After cutting, intFaltan is 0, so no spaces are added in this branch.
			strInput=strInput.substring(0,intSize);
			strBuff.append(strInput);
			intFaltan = intSize- strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) 
			{
				strBuff.append(" ");
			}			
		}
		else
		{
			strBuff.append(strInput);
			intFaltan = intSize- strInput.length();
			for (int liCont = 0; liCont < intFaltan; liCont++) 
			{
				strBuff.append(" ");
			}
		}		
		return strBuff.toString();
    }
	
	
	/** This method build the field parameter for the trame for numeric data.
	*   @param strInput:Original string
	*	@param iSizeInt:Size of the integer part
	*	@param iSizeDec:Number of digits after the decimal separator
	*   @return Number parsed to string
     */
	private static String buildNumericFieldTrame(String strInput,int iSizeInt,int iSizeDec) throws CenBusinessRuleException
    {
			
		// Returns iSizeInt + iSizeDec digits with no separator. The integer part is zero-padded on
		// the left and the decimal part zero-padded on the right.
		Log.getInstance().info("Convirtiendo "+strInput+" a trama.");
            
		StringBuffer strBuff = new StringBuffer( _STRING_BUFFER_SIZE  );   
		
		int intFaltan = 0;
		int intPunto = 0;
		int intComa = 0;
		int intSep = 0;

        /*
		Asi no se explota el buffer   
		*/  
		if (strInput.length() > (iSizeInt+iSizeDec+1))
		{
			// Reached when the text is longer than integer digits + decimal digits + one
			// separator. With scale 4 amounts, this means more than iSizeInt integer digits, e.g.
			// 14 digits when iSizeInt is 13. launchException always throws.
			launchException( _BUILD_PARAMETER_ERROR );						
		}
		else
		{
			/*Si el numero es entero*/
			intPunto = strInput.indexOf( '.'  );
			intComa = strInput.indexOf( ','  );				
			if((intPunto==-1)&&(intComa==-1))
			{
				// Whole number, e.g. "42" with (13,4) gives "0000000000042" + "0000".
				strBuff.append(strInput);
				intFaltan = iSizeInt-strInput.length();
				for (int liCont = 0; liCont <intFaltan; liCont++) 
				{
					strBuff.insert(_INPUT,"0");
				}

				intFaltan = iSizeDec;
				for (int liCont = 0; liCont <intFaltan; liCont++) 
				{
					strBuff.append("0");
				}			
			}
			/*Si tiene decimales*/
			else
			{
				/*Configurar el separador decimal*/
				if (intPunto != -1)
				{
					// A period is preferred when both a period and a comma appear.
					intSep = intPunto;
				}
				else
				{
					intSep = intComa;
				}	
				/*Escribir primero la parte entera*/
				strBuff.append(strInput.substring(_INPUT,intSep));
						
				// The integer part is padded to iSizeInt, and the separator itself is dropped. For
				// example, "123.4500" with (13,4) gives "0000000000123" + "4500".
				intFaltan = iSizeInt-intSep;
				for (int liCont = 0; liCont <intFaltan; liCont++) 
				{
					strBuff.insert(_INPUT,"0");
				}
				/*Escribir la parte decimal*/
				if(iSizeDec>0)
				{
					// Everything after the separator is taken as the decimal part and then
					// right-padded with zeros to iSizeDec digits.
					strInput=strInput.substring(intSep+1).trim();
					strBuff.append(strInput);
					intFaltan = iSizeDec-strInput.length();
					for (int liCont = 0; liCont <intFaltan; liCont++) 
					{
						strBuff.append("0");
					}			
				}
			}
		}
	
		return strBuff.toString();
    }
	
	
	/**
	 * Check the parametrization
	 * @return true if the SAP SEGAS interface is enabled, false otherwise
	 * @throws CenBusinessRuleException Exception if something is wrong in the parametrization, 
	 * 		or if could not read this parametrization	
	 */
	public static boolean checkParametrizationInstalationActivateIntSapSegas(
				Connection conn) 
			throws CenBusinessRuleException, SQLException
	{
		// Returns true only if the single parameter row for company sequence 1 holds the enabled
		// value. SQL errors propagate to the caller.
		boolean booResult = false;

		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;						

		vecParam = CenmanParametrizacionInstalc.search( conn,
				"cod_parametro='" + CenManShared.getManEnableSapSegasInt() + 
				"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,null ) ;
				
		// Zero or several matching rows are both treated as missing parametrization and throw.
		if ( vecParam.size() != 1 )
		{
			launchException( _NOT_EXIST_PARAMETER );						
		}
		else
		{
            //If the parameter de exist get his value.
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt( 0 );

			//if the value is the enabled one, the interface is active
			if ( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
                   booResult = true;
		}
						
		return booResult;
	}

	
    private static void treatXmlFormatException(
			Exception e, ExecuteObject object) 
		throws CenBusinessRuleException
    {
        String strKEYERR = _INVALID_XML_FORMAT ;
        String strMESSAGE = object.getBundleValue ( _INVALID_XML_FORMAT ) ;
        
        // The rollback happens before the conversion, so the caller sees the error with the work
        // already undone.
        object.rollback() ;
        
        throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                    _ERROR_BUSSINES_CODE , 
                                                    strKEYERR , 
                                                    strMESSAGE ) ;   
    }
	
    private static void treatBusinessRuleException(
			Exception e, ExecuteObject object) 
		throws CenBusinessRuleException
    {
        // Every business rule error from the launch is reported with the SAP send message key,
        // whichever interface was used.
        String strKEYERR = _SAP_ERROR ;
        String strMESSAGE = object.getBundleValue ( _SAP_ERROR );
        
        // The rollback happens before rethrowing, as for XML format errors.
        object.rollback() ;
        
        throw Exception_helper.convertToCenBusinessRuleException( e , 
                                                    _ERROR_BUSSINES_CODE , 
                                                    strKEYERR , 
                                                    strMESSAGE ) ;   
    }

    private static void treatSqlException(
            Exception e,
            ExecuteObject object,
            String errorCode) throws CenBusinessRuleException
    {
        // Unlike the other two handlers, this one throws without a rollback.
        String strKEYMSG=errorCode;
        String strMESSAGE = String_helper.format( object.getBundleValue(strKEYMSG), new Integer(_INPUT)) ;

        throw Exception_helper.convertToCenBusinessRuleException( e , 
                                        _ERROR_BUSSINES_CODE , 
                                        strKEYMSG , 
                                        strMESSAGE ) ;   
    }
	
    private static void launchException(String strKey) throws CenBusinessRuleException
    {
		// Builds the message from the resource bundle using the interfaces helper's locale,
		// because the field builders have no ExecuteObject. It always throws.
		ResourceBundle bundle = null;
		//Set the locale of the user
		bundle = ResourceBundle.getBundle ( 
				"com.cydenex.ocen.util.bundle.CenManResourceBundle" ,
				new Locale ( 
					CenManEmInterfacesDataHelper.getInstance().getLanguageCode () ,
                    				CenManEmInterfacesDataHelper.getInstance().getCountryCode ())) ;
			
		String strMESSAGE = String_helper.format ( bundle.getString(strKey) , new Integer( _INPUT ) ) ;
		CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE , strKey , strMESSAGE ) ;
		throw e;	
    }

}
