package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiSendFileData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCgeBdm;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPrevisionCombustibles;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPrevisionProduccion;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Almacenar los datos de prevision de produccion en CENCMB_PREVISION_PRODUCCION
 */
public class CenCmbSaveDataPrevisionProduccionThread implements IWork
{
    /**
     * CenCmbSaveDataPrevisionProduccionThread.
     * 
     * @param rqHeader: información del usuario del servicio.
     * @param lstFilesData: datos de los ficheros a guardar
     */
    public CenCmbSaveDataPrevisionProduccionThread(CenRqHeaderData rqHeader, List lstFilesData)
    {
        // Only the profile, locale, user and error bundle are copied into this object's own
        // header. The connection is set later, in run, from the pooled connection this work opens
        // itself.
        header.setProfile(rqHeader.getProfile());
        header.setLanguage(rqHeader.getLanguage());
        header.setCountry(rqHeader.getCountry());
        header.setUser(rqHeader.getUser());
        header.setErrBundle(rqHeader.getErrBundle());
        // The list is kept by reference; run reads it later and casts each element to
        // CenBdiSendFileData.
        lstFilesDatas = lstFilesData;
    }

    public boolean isDaemon()
    {
        return false;
    }

    public void release()
    {
    	
    }

    public void run()
    {
        Connection conn = null;
        
        log.trace("EJECUTANDO EL THREAD para guardar datos de fichero en CENCMB_PREVISION_PRODUCCION -------------------");
        try
        {
            conn = Pool.getInstance().getConnection("dbcencom", this.getClass().getName());
            // Auto-commit is turned off so that the per-line inserts of every file stay
            // uncommitted until the commit after the loop.
            conn.setAutoCommit(false);
            
            // guardar datos de cada fichero
            header.setConn(conn);
            CenBdiSendFileData data;
            
            // Files are saved in list order on the one shared connection. An empty list commits
            // nothing and only logs.
            for (int i = 0; i < lstFilesDatas.size(); i++)
            {
                data = (CenBdiSendFileData) lstFilesDatas.get(i);
                saveFileDataOnHistoric(data, header);
            } 
            
            // A single commit after the loop puts all files into one transaction. A checked
            // exception on any line of any file skips the commit, and the finally block then
            // discards everything inserted so far.
            conn.commit();
            
        }
        catch (SQLException e)
        {
            log.trace("Error ejecutando método run");
            e.printStackTrace();
        }
        catch (ParseException e)
        {
            log.trace("Error ejecutando método run");
            e.printStackTrace();
        }
        catch (BusinessRuleException e)
        {
            log.trace("Error ejecutando método run");
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // This rollback runs on the success path too. After a commit there is no pending
                // work, so it only discards inserts left behind when an exception skipped the
                // commit.
                if (conn != null) conn.rollback();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            
            // The connection goes back to the pool after the rollback, so it is returned with no
            // open work whether run succeeded or failed.
            Pool.getInstance().freeConnection("dbcencom", "CenCmbSaveDataPrevisionProduccionThread", conn);
            conn = null;
        }
        log.trace("FIN THREAD de almacenar datos en tabla CENCMB_PREVISION_PRODUCCION -------------------");
    }

    /**
     * saveFileDataOnHistoric.
     * Guarda los datos recibidos en la tabla de CENCMB_PREVISION_PRODUCCION
     * si el nombre del fichero corresponde al histórico de previsión de producción.
     * Cada línea del fichero se separa por ';':
     *      FechaValor; (columna ignorada); (columna ignorada); UOG; potencias generadas por hora
     * @param data:  datos recibidos del envío de información
     * @param rqHeader: información de la conexión y usuario del servicio.
     * @throws BusinessRuleException
     */
    private void saveFileDataOnHistoric(CenBdiSendFileData data, CenRqHeaderData rqHeader) throws SQLException, ParseException, BusinessRuleException
    {
        // variables de conexión
        Connection conn = null;
        
        // fichero
        StringTokenizer tokenFormatFile = null;
        StringTokenizer tokenFormatLine = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        ArrayList aTokens = new ArrayList();       
        String szTag = null;        
        String szValue = null;      
        long codCentral = 0;
		long codGrupo = 0;   
        String szLine = null; 
        Hashtable hTag = new Hashtable();
        
        BigDecimal bdSumTotal = new BigDecimal(0); // sumatoria diaria total
        long lExtraccion = -1;
        
        CencmbPrevisionProduccion objPrevProduccion = null;
        
        int numHoras = 0;
                
        log.trace("Inicio de 'saveFileDataOnHistoric'");
        
        // recibir conexión y header del usuario
        conn = rqHeader.getConn();
        
	    String szFileName = data.getFileName();
	    String szFileContent = data.getFileContent();
	    // saber qué formato tiene el fichero
        String szFileFormat = CenCmbReadFileForecastEnergy.getFormatFile(conn, rqHeader.getErrBundle(), data.getFileFormat(), szFileName, rqHeader.getUser().getId());
        
        // leer los formatos definidos de fichero para saber si aplicar el offset
        String formatSendFileSixHours = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "formatSendFileSixHours", rqHeader.getErrBundle());
        String formatSendFileZeroHours = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "formatSendFileZeroHours", rqHeader.getErrBundle());
        
        // leer el parametro que indica si hay que gestionar el cambio de hora
        boolean applyChangeHour = false;
        String strApplyChange = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(), "applyChangeHourPrevProd", rqHeader.getErrBundle());
        // Only the exact string "S" enables clock-change handling. Any other value, including
        // lowercase "s", leaves it off.
        if("S".equals(strApplyChange))
        	applyChangeHour = true;
        
        // leer el nombre de fichero válido para guardar datos en histórico
        String startFileName = CenCmbShared.getGlobalCteString(conn, "CMB_NOMBRE_FICHERO_PREVISION_HISTORICO", rqHeader.getErrBundle());
        
        // Files whose name does not start with the configured prefix (compared case-insensitively)
        // are skipped without error. The parameter reads above still run for them.
        if(szFileName.toLowerCase().startsWith(startFileName.toLowerCase()))
        {
		    // prefijo del nombre de fichero con el que buscar en CENCMB_PREVISION_COMBUSTIBLES
	        int numCarac = 16;
			String strFileNameFind = szFileName;
	        // Names of 16 or more characters are cut to their first 15 characters (numCarac - 1);
	        // shorter names are kept whole. The query below then compares this prefix, with LIKE
	        // and a trailing '%', against the first numCarac characters of NOMBRE_FICHERO, both
	        // upper-cased.
	        if(strFileNameFind.length() >= numCarac){
				strFileNameFind = strFileNameFind.substring(0, numCarac-1);
	        }
			
    		log.trace("Guardando fichero en tabla de histórico para informe facturación[" + szFileName + "]");
    		// The extraction number is taken from the two characters just before the first '.' in
    		// the file name. For example, a name ending in "07.txt" gives 7. If the name has no
    		// '.', or fewer than two characters before it, substring throws. If those two
    		// characters are not digits, parseLong throws NumberFormatException. Neither exception
    		// is caught by run, although its finally block still rolls back and frees the
    		// connection.
    		lExtraccion = Long.parseLong(szFileName.substring(szFileName.indexOf('.')-2, szFileName.indexOf('.')));
    	    hTag.clear();
        
	        // recorrer el fichero por filas
	    	tokenFormatFile = new StringTokenizer(szFileContent, "\r\n"); // cortar en saltos de linea
    	    // The delimiter set "\r\n" splits on either character, so CRLF, LF and CR line endings
    	    // all work. Blank lines produce no token at all, so no row is built for them.
    	    while (tokenFormatFile.hasMoreTokens())
        	{
      	   	  	// A fresh object is built for each line. Every row from the same file shares the
      	   	  	// same extraction number and user.
      	   	  	objPrevProduccion = new CencmbPrevisionProduccion(); // datos de CENCMB_PREVISION_PRODUCCION
    	 	  	objPrevProduccion.setExtraccion(lExtraccion);
              	objPrevProduccion.setNUsuario(rqHeader.getUser().getId()); 
    	 	  	
				bdSumTotal = new BigDecimal(0);
				
         	 	szLine = tokenFormatFile.nextToken();
             	// StringTokenizer returns no empty tokens. Consecutive ';' act as a single
             	// separator, and a blank field does not keep its column position, so every later
             	// value moves one index to the left. A leading ';' is skipped as well, so the
             	// first token is always the first non-empty field.
             	tokenFormatLine = new StringTokenizer(szLine, ";"); // cortar en ;
	
             	aTokens.clear();
	 		 	// The codes are reset on every line so that values found for the previous line's
	 		 	// tag are not carried over to a line whose tag has no match.
	 		 	codGrupo = 0;
	 		 	codCentral = 0;

			 	while (tokenFormatLine.hasMoreTokens())
			 		aTokens.add(tokenFormatLine.nextToken()); // agregar cada token al array que contendra la información que viene en una línea
			 		
			    // recorrer la línea con información
			 	numHoras = 0;
			    for(int i = 0; i < aTokens.size(); i++)
			    { 
		            if (i == 0)
		            {
	                 	// el primer valor es la FECHA VALOR
		            	String szDate = (String)aTokens.get(i);
	 	             	// SimpleDateFormat is lenient by default, so an out-of-range day such as
	 	             	// 31/02 rolls over into the next month instead of failing. Text that
	 	             	// cannot be parsed throws ParseException, which ends
	 	             	// saveFileDataOnHistoric and makes run roll back every file.
	 	             	objPrevProduccion.setFecha(new java.sql.Date(dateFormat.parse(szDate).getTime()));
			 	    }
		            else if (i == 3)
	                {
			           // el cuarto valor es el TAG
	                   szTag = (String)aTokens.get(i);
	                   // escapar comillas para las consultas
	                   String szTagSql = szTag.replace("'", "''");
	                   
					   String strWhere = "COD_GRUPO IS NOT NULL AND COD_UOG = '" + szTagSql + "'";
					   List lstInfCge = CencmbInfCgeBdm.search(conn, strWhere, null);
					   
					   // If no UOG matches, codGrupo and codCentral keep the 0 they were reset to
					   // for this line. Only rows with a non-null COD_GRUPO are considered, and
					   // the first row returned is used.
					   if(!lstInfCge.isEmpty())
					   {
						  CencmbInfCgeBdm obj = (CencmbInfCgeBdm) lstInfCge.get(0);
						  codGrupo = obj.getCodGrupo();
						  codCentral = obj.getCodCentral();
					   }
        
	                   // The tag and the file-name prefix are both quoted the same way as above so
	                   // that each stays inside its SQL literal. Rows are ordered by
	                   // N_PREVISION_COMBUSTIBLES ascending, so when several rows match, the
	                   // lowest number supplies the company.
	                   strWhere = "COD_TAG_GRUPO = '" + szTagSql + "' AND SUBSTR(UPPER(NOMBRE_FICHERO),0,"+ numCarac + ") LIKE UPPER('" + strFileNameFind.replace("'", "''") + "%')";
				       List listSociedad = CencmbPrevisionCombustibles.search(conn, strWhere, "N_PREVISION_COMBUSTIBLES ASC");      	
				       
				       // When no forecast row matches, the company is simply left unset on this
				       // row; the line is still inserted.
				       if(!listSociedad.isEmpty())
					   {
				    	   CencmbPrevisionCombustibles cmbPrevision = (CencmbPrevisionCombustibles)listSociedad.get(0);
				    	   objPrevProduccion.setSociedad(cmbPrevision.getSociedad());
					   }

				       // These are set even when the lookups found nothing, so the row is stored
				       // with codes 0 rather than being skipped. A line with fewer than four
				       // tokens never reaches this branch, and its row is inserted without tag or
				       // codes.
				       objPrevProduccion.setCodCentral(codCentral);
			 	       objPrevProduccion.setCodGrupo(codGrupo);
			 	       objPrevProduccion.setCodTagGrupo(szTag);
	                }
	                else if (i > 3)
	                {
		           		// guardar información desde la columna número 5 en adelante (para n horas)
	                   	szValue = (String)aTokens.get(i);	          		
	                   	  
	                   	// Token index i maps to hour i - 4. Index 4 is hour 0, index 27 is hour 23
	                   	// and index 28 is hour 24, the 25th value, used on days with an extra
	                   	// hour. Tokens past index 28 match no case: they are neither stored, nor
	                   	// counted in numHoras, nor added to the total.
	                   	switch(i){
	                   		case 4:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada0();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada0(Double.parseDouble(szValue));
		                  			// The running total goes through double and back into a
		                  			// BigDecimal on each value, so it has double precision, not
		                  			// decimal precision. For example, values 10 and 20.5 give
		                  			// 30.5. The total starts again from 0 for every line.
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			// numHoras counts every hour column that is present, from index 4
	                   			// to 28. A line with the date, two ignored fields, the tag and 24
	                   			// values has 28 tokens and gives numHoras 24. With 23 values it
	                   			// gives 23, and with 25 values it gives 25.
	                   			numHoras++;
	                   			break;
	                   		case 5:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada1();
	                  			else{
	                  				objPrevProduccion.setPotenciaGenerada1(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 6:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada2();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada2(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 7:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada3();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada3(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 8:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada4();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada4(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 9:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada5();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada5(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 10:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada6();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada6(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 11:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada7();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada7(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 12:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada8();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada8(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 13:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada9();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada9(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 14:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada10();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada10(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 15:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada11();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada11(Double.parseDouble(szValue));
	                   				bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 16:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada12();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada12(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 17:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada13();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada13(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 18:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada14();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada14(Double.parseDouble(szValue));
	                   				bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 19:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada15();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada15(Double.parseDouble(szValue));
	                   				bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 20:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada16();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada16(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 21:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada17();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada17(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 22:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada18();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada18(Double.parseDouble(szValue));
	                   				bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 23:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada19();
	                   			else {
	                   				objPrevProduccion.setPotenciaGenerada19(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                   			}
	                   			numHoras++;
	                   			break;
	                   		case 24:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada20();
	                  			else {
	                  				objPrevProduccion.setPotenciaGenerada20(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                  			}
	                   			numHoras++;
	                   			break;
	                   		case 25:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada21();
	                   			else {
	                   				objPrevProduccion.setPotenciaGenerada21(Double.parseDouble(szValue));
		                  			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                   			}
	                   			numHoras++;
	                   			break;
	                   		case 26:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada22();
	                   			else {
	                   				objPrevProduccion.setPotenciaGenerada22(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                   			}
	                   			numHoras++;
	                   			break;
	                   		case 27:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada23();
	                   			else {
	                   				objPrevProduccion.setPotenciaGenerada23(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                   			}
	                   			numHoras++;
	                   			break;
	                   		case 28:
	                   			if(szValue.equals("")) objPrevProduccion.setNullPotenciaGenerada24();
	                   			else {
	                   				objPrevProduccion.setPotenciaGenerada24(Double.parseDouble(szValue));
		                   			bdSumTotal = new BigDecimal(bdSumTotal.doubleValue() + ((Double.parseDouble(szValue))));
	                   			}
	                   			numHoras++;
	                   			break;     	        	                   			                   			            	                   			
	                   	}
	                }
		        } // fin for
			    
			    // guardar en la tabla los datos de cada línea del fichero
			    if(!aTokens.isEmpty())
			    {
			    	// leer el offset de horas en función del formato
			    	int offset = 0;
					
					// The offset is read again for each line, from the per-user parameter that
					// matches the file format. A format that matches neither configured value
					// leaves the offset at 0. The offset is also stored on the row, so the shift
					// used can be traced later.
					if(formatSendFileZeroHours.equals(szFileFormat)){
						offset = CenCmbParamFuncComb.getParamIntegerByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "Offset_formatSendFileZeroHours", rqHeader.getErrBundle());
					}else if(formatSendFileSixHours.equals(szFileFormat)){
						offset = CenCmbParamFuncComb.getParamIntegerByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "Offset_formatSendFileSixHours", rqHeader.getErrBundle());
					}
					
					objPrevProduccion.setHorasDesplazadas(offset);
					
					if(applyChangeHour){
						// si estaríamos en un cambio de hora, gestionar los datos
						if(numHoras == 23 || numHoras == 25){
				    		objPrevProduccion = applyChangeTime(objPrevProduccion, numHoras, offset);
				    		// This clears hour 24 on every 23-hour or 25-hour row, including rows
				    		// where applyChangeTime matched no case and moved nothing. A 25th
				    		// value never reaches the table for those rows, whatever the offset.
				    		objPrevProduccion.setNullPotenciaGenerada24();
				    	}
					}
					
					// The daily total was summed while parsing, before applyChangeTime merged,
					// zeroed or shifted any hour. It therefore still includes every value from the
					// file, hour 24 among them, even when that slot was just cleared.
					objPrevProduccion.setPotenciaGeneradaDia(bdSumTotal.doubleValue());
					// The id is assigned through the same connection just before the insert, so it
					// is part of the same uncommitted transaction.
					objPrevProduccion.newId(conn);
					objPrevProduccion.insert(conn);
				}
			 }// fin while
            log.trace("Datos guardados en CENCMB_PREVISION_PRODUCCION");
        }
        log.trace("Fin de 'saveFileDataOnHistoric'");
    }

	/**
     * applyChangeTime.
     * 
     * @param cmbPrevPro
     * @param numHoras: número total de horas del día
     * @param horasDespl: horas que se han desplazado en el envío del fichero para el día en cuestión
     * @return objeto: devuelve el objeto actualizado
     */
	private CencmbPrevisionProduccion applyChangeTime(CencmbPrevisionProduccion cmbPrevPro, int numHoras, int horasDespl)
	{
		// Turns the offset into the hour slot where the clock change is applied. An offset of 1
		// gives slot 1; any other offset gives 24 - offset + 2, wrapped back by 24 when that is 24
		// or 26. Worked numbers: offset 6 gives 20, offset 3 gives 23, offset 24 gives 2, offset 25
		// gives 1 and offset 26 gives 0. Offset 0 gives 2 and offset 2 gives 0. A negative offset
		// gives more than 26 and falls to the default case, so the hours stay as parsed.
		int hourToUpdate = 0;
		
		// definir la hora en la que tendríamos que aplicar los cambios
		if(horasDespl == 1) hourToUpdate = 1;
        else hourToUpdate = (24 - horasDespl + 2);
		if(hourToUpdate == 24 || hourToUpdate == 26) hourToUpdate -= 24;
		
		// recoger los valores en un array
		List<Double> listMeasure = getListMeasure(cmbPrevPro);
		
		// listMeasure was filled before this switch, so every shift inside a manageHour method
		// reads the hour's original value. Reading from the object's own getters while shifting
		// would pick up slots that an earlier assignment in the same method had already
		// overwritten. Each case receives numHoras as either 23 or 25, because the caller only
		// comes here for those two counts.
		switch (hourToUpdate) {
			case 0:
				cmbPrevPro = manageHour00(cmbPrevPro, numHoras, listMeasure);
				break;
			case 1:
				cmbPrevPro = manageHour01(cmbPrevPro, numHoras, listMeasure);
				break;
			case 2:
				cmbPrevPro = manageHour02(cmbPrevPro, numHoras, listMeasure);
				break;
			case 3:
				cmbPrevPro = manageHour03(cmbPrevPro, numHoras, listMeasure);
				break;
			case 4:
				cmbPrevPro = manageHour04(cmbPrevPro, numHoras, listMeasure);
				break;
			case 5:
				cmbPrevPro = manageHour05(cmbPrevPro, numHoras, listMeasure);
				break;
			case 6:
				cmbPrevPro = manageHour06(cmbPrevPro, numHoras, listMeasure);
				break;
			case 7:
				cmbPrevPro = manageHour07(cmbPrevPro, numHoras, listMeasure);
				break;
			case 8:
				cmbPrevPro = manageHour08(cmbPrevPro, numHoras, listMeasure);
				break;
			case 9:
				cmbPrevPro = manageHour09(cmbPrevPro, numHoras, listMeasure);
				break;
			case 10:
				cmbPrevPro = manageHour10(cmbPrevPro, numHoras, listMeasure);
				break;
			case 11:
				cmbPrevPro = manageHour11(cmbPrevPro, numHoras, listMeasure);
				break;
			case 12:
				cmbPrevPro = manageHour12(cmbPrevPro, numHoras, listMeasure);
				break;
			case 13:
				cmbPrevPro = manageHour13(cmbPrevPro, numHoras, listMeasure);
				break;
			case 14:
				cmbPrevPro = manageHour14(cmbPrevPro, numHoras, listMeasure);
				break;
			case 15:
				cmbPrevPro = manageHour15(cmbPrevPro, numHoras, listMeasure);
				break;
			case 16:
				cmbPrevPro = manageHour16(cmbPrevPro, numHoras, listMeasure);
				break;
			case 17:
				cmbPrevPro = manageHour17(cmbPrevPro, numHoras, listMeasure);
				break;
			case 18:
				cmbPrevPro = manageHour18(cmbPrevPro, numHoras, listMeasure);
				break;
			case 19:
				cmbPrevPro = manageHour19(cmbPrevPro, numHoras, listMeasure);
				break;
			case 20:
				cmbPrevPro = manageHour20(cmbPrevPro, numHoras, listMeasure);
				break;
			case 21:
				cmbPrevPro = manageHour21(cmbPrevPro, numHoras, listMeasure);
				break;
			case 22:
				cmbPrevPro = manageHour22(cmbPrevPro, numHoras, listMeasure);
				break;
			case 23:
				cmbPrevPro = manageHour23(cmbPrevPro, numHoras, listMeasure);
				break;
			default:
				break;
		}
		
		return cmbPrevPro;
	}
	
	/**
	 * manageHour00
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour00(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// si nos ha llegado información de 25 horas que hay q guardar en la posición 0 la de la 0 y la 1
		if(numHoras == 25){
			// For the clock-change slot 0, 25 hours: slot 0 = v0 + v1, slot 1 = v2, and so on up to
			// slot 23 = v24. 23 hours: slot 0 = 0, slot 1 = v0, and so on up to slot 23 = v22.
			double valueMeasure = cmbPrevPro.getPotenciaGenerada0() + cmbPrevPro.getPotenciaGenerada1();
			cmbPrevPro.setPotenciaGenerada0(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada1(listMeasure.get(2));
			cmbPrevPro.setPotenciaGenerada2(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 0 pasa a ser la 1; la 1 pasa a ser la 2 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada0(0);
			
			cmbPrevPro.setPotenciaGenerada1(listMeasure.get(0));
			cmbPrevPro.setPotenciaGenerada2(listMeasure.get(1));
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(2));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour01
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour01(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// si nos ha llegado información de 25 horas que hay q guardar en la posición 1 la de la 1 y la 2
		if(numHoras == 25){
			// For slot 1, 25 hours: slot 1 = v1 + v2, slot 2 = v3, and so on up to slot 23 = v24.
			// 23 hours: slot 1 = 0, slot 2 = v1, and so on up to slot 23 = v22.
			double valueMeasure = cmbPrevPro.getPotenciaGenerada1() + cmbPrevPro.getPotenciaGenerada2();
			cmbPrevPro.setPotenciaGenerada1(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada2(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 1 pasa a ser la 2; la 2 pasa a ser la 3 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada1(0);
			
			cmbPrevPro.setPotenciaGenerada2(listMeasure.get(1));
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(2));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}

	/**
	 * manageHour02
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour02(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Worked example with values v0 to v24. For 25 hours: slot 2 = v2 + v3, slot 3 = v4, and
		// so on up to slot 23 = v24. Slot 24 is left for the caller to clear. For 23 hours: slot 2
		// = 0, slot 3 = v2, and so on up to slot 23 = v22. The sum is read from the getters; the
		// shifted values come from listMeasure.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 2 la de la 2 y la 3
			double valueMeasure = cmbPrevPro.getPotenciaGenerada2() + cmbPrevPro.getPotenciaGenerada3();
			cmbPrevPro.setPotenciaGenerada2(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 2 pasa a ser la 3; la 3 pasa a ser la 4 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada2(0);
			
			cmbPrevPro.setPotenciaGenerada3(listMeasure.get(2));
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour03
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour03(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Same pattern, merged at slot 3. For 25 hours: slot 3 = v3 + v4, then slot k = v(k+1) for
		// k from 4 to 23. For 23 hours: slot 3 = 0, then slot k = v(k-1) for k from 4 to 23.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 3 la de la 3 y la 4
			double valueMeasure = cmbPrevPro.getPotenciaGenerada3() + cmbPrevPro.getPotenciaGenerada4();
			cmbPrevPro.setPotenciaGenerada3(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 3 pasa a ser la 4; la 4 pasa a ser la 5 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada3(0);
			cmbPrevPro.setPotenciaGenerada4(listMeasure.get(3));
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour04
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour04(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 4. For 25 hours: slot 4 = v4 + v5, then slot 5 = v6 up to slot 23 = v24.
		// For 23 hours: slot 4 = 0, then slot 5 = v4 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 4 la de la 4 y la 5
			double valueMeasure = cmbPrevPro.getPotenciaGenerada4() + cmbPrevPro.getPotenciaGenerada5();
			cmbPrevPro.setPotenciaGenerada4(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 4 pasa a ser la 5; la 5 pasa a ser la 6 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada4(0);
			cmbPrevPro.setPotenciaGenerada5(listMeasure.get(4));
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour05
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour05(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 5. For 25 hours: slot 5 = v5 + v6, then slot 6 = v7 up to slot 23 = v24.
		// For 23 hours: slot 5 = 0, then slot 6 = v5 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 5 la de la 5 y la 6
			double valueMeasure = cmbPrevPro.getPotenciaGenerada5() + cmbPrevPro.getPotenciaGenerada6();
			cmbPrevPro.setPotenciaGenerada5(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 5 pasa a ser la 6; la 6 pasa a ser la 7 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada5(0);
			cmbPrevPro.setPotenciaGenerada6(listMeasure.get(5));
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour06
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour06(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 6. For 25 hours: slot 6 = v6 + v7, then slot 7 = v8 up to slot 23 = v24.
		// For 23 hours: slot 6 = 0, then slot 7 = v6 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 6 la de la 6 y la 7
			double valueMeasure = cmbPrevPro.getPotenciaGenerada6() + cmbPrevPro.getPotenciaGenerada7();
			cmbPrevPro.setPotenciaGenerada6(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 6 pasa a ser la 7; la 7 pasa a ser la 8 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada6(0);
			cmbPrevPro.setPotenciaGenerada7(listMeasure.get(6));
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour07
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour07(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 7. For 25 hours: slot 7 = v7 + v8, then slot 8 = v9 up to slot 23 = v24.
		// For 23 hours: slot 7 = 0, then slot 8 = v7 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 7 la de la 7 y la 8
			double valueMeasure = cmbPrevPro.getPotenciaGenerada7() + cmbPrevPro.getPotenciaGenerada8();
			cmbPrevPro.setPotenciaGenerada7(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 7 pasa a ser la 8; la 8 pasa a ser la 9 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada7(0);
			cmbPrevPro.setPotenciaGenerada8(listMeasure.get(7));
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}

	/**
	 * manageHour08
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour08(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 8. For 25 hours: slot 8 = v8 + v9, then slot 9 = v10 up to slot 23 = v24.
		// For 23 hours: slot 8 = 0, then slot 9 = v8 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 8 la de la 8 y la 9
			double valueMeasure = cmbPrevPro.getPotenciaGenerada8() + cmbPrevPro.getPotenciaGenerada9();
			cmbPrevPro.setPotenciaGenerada8(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 8 pasa a ser la 9; la 9 pasa a ser la 10 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada8(0);
			cmbPrevPro.setPotenciaGenerada9(listMeasure.get(8));
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour09
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour09(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 9. For 25 hours: slot 9 = v9 + v10, then slot 10 = v11 up to slot 23 =
		// v24. For 23 hours: slot 9 = 0, then slot 10 = v9 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 9 la de la 9 y la 10
			double valueMeasure = cmbPrevPro.getPotenciaGenerada9() + cmbPrevPro.getPotenciaGenerada10();
			cmbPrevPro.setPotenciaGenerada9(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 9 pasa a ser la 10; la 10 pasa a ser la 11 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada9(0);
			cmbPrevPro.setPotenciaGenerada10(listMeasure.get(9));
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour10
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour10(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 10. For 25 hours: slot 10 = v10 + v11, then slot 11 = v12 up to slot 23 =
		// v24. For 23 hours: slot 10 = 0, then slot 11 = v10 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 10 la de la 10 y la 11
			double valueMeasure = cmbPrevPro.getPotenciaGenerada10() + cmbPrevPro.getPotenciaGenerada11();
			cmbPrevPro.setPotenciaGenerada10(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 10 pasa a ser la 11; la 11 pasa a ser la 12 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada10(0);
			cmbPrevPro.setPotenciaGenerada11(listMeasure.get(10));
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour11
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour11(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 11. For 25 hours: slot 11 = v11 + v12, then slot 12 = v13 up to slot 23 =
		// v24. For 23 hours: slot 11 = 0, then slot 12 = v11 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 11 la de la 11 y la 12
			double valueMeasure = cmbPrevPro.getPotenciaGenerada11() + cmbPrevPro.getPotenciaGenerada12();
			cmbPrevPro.setPotenciaGenerada11(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 11 pasa a ser la 12; la 12 pasa a ser la 13 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada11(0);
			cmbPrevPro.setPotenciaGenerada12(listMeasure.get(11));
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour12
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour12(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 12. For 25 hours: slot 12 = v12 + v13, then slot 13 = v14 up to slot 23 =
		// v24. For 23 hours: slot 12 = 0, then slot 13 = v12 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 12 la de la 12 y la 13
			double valueMeasure = cmbPrevPro.getPotenciaGenerada12() + cmbPrevPro.getPotenciaGenerada13();
			cmbPrevPro.setPotenciaGenerada12(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 12 pasa a ser la 13; la 13 pasa a ser la 14 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada12(0);
			cmbPrevPro.setPotenciaGenerada13(listMeasure.get(12));
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour13
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour13(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 13. For 25 hours: slot 13 = v13 + v14, then slot 14 = v15 up to slot 23 =
		// v24. For 23 hours: slot 13 = 0, then slot 14 = v13 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 13 la de la 13 y la 14
			double valueMeasure = cmbPrevPro.getPotenciaGenerada13() + cmbPrevPro.getPotenciaGenerada14();
			cmbPrevPro.setPotenciaGenerada13(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 13 pasa a ser la 14; la 14 pasa a ser la 15 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada13(0);
			cmbPrevPro.setPotenciaGenerada14(listMeasure.get(13));
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour14
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour14(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 14. For 25 hours: slot 14 = v14 + v15, then slot 15 = v16 up to slot 23 =
		// v24. For 23 hours: slot 14 = 0, then slot 15 = v14 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 14 la de la 14 y la 15
			double valueMeasure = cmbPrevPro.getPotenciaGenerada14() + cmbPrevPro.getPotenciaGenerada15();
			cmbPrevPro.setPotenciaGenerada14(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 14 pasa a ser la 15; la 15 pasa a ser la 16 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada14(0);
			cmbPrevPro.setPotenciaGenerada15(listMeasure.get(14));
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour15
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour15(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 15. For 25 hours: slot 15 = v15 + v16, then slot 16 = v17 up to slot 23 =
		// v24. For 23 hours: slot 15 = 0, then slot 16 = v15 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 15 la de la 15 y la 16
			double valueMeasure = cmbPrevPro.getPotenciaGenerada15() + cmbPrevPro.getPotenciaGenerada16();
			cmbPrevPro.setPotenciaGenerada15(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 15 pasa a ser la 16; la 16 pasa a ser la 17 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada15(0);
			cmbPrevPro.setPotenciaGenerada16(listMeasure.get(15));
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour16
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour16(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 16. For 25 hours: slot 16 = v16 + v17, then slot 17 = v18 up to slot 23 =
		// v24. For 23 hours: slot 16 = 0, then slot 17 = v16 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 16 la de la 16 y la 17
			double valueMeasure = cmbPrevPro.getPotenciaGenerada16() + cmbPrevPro.getPotenciaGenerada17();
			cmbPrevPro.setPotenciaGenerada16(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 16 pasa a ser la 17; la 17 pasa a ser la 18 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada16(0);
			cmbPrevPro.setPotenciaGenerada17(listMeasure.get(16));
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour17
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour17(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 17. For 25 hours: slot 17 = v17 + v18, then slot 18 = v19 up to slot 23 =
		// v24. For 23 hours: slot 17 = 0, then slot 18 = v17 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 17 la de la 17 y la 18
			double valueMeasure = cmbPrevPro.getPotenciaGenerada17() + cmbPrevPro.getPotenciaGenerada18();
			cmbPrevPro.setPotenciaGenerada17(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 17 pasa a ser la 18; la 18 pasa a ser la 19 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada17(0);
			cmbPrevPro.setPotenciaGenerada18(listMeasure.get(17));
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour18
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour18(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 18. For 25 hours: slot 18 = v18 + v19, then slot 19 = v20 up to slot 23 =
		// v24. For 23 hours: slot 18 = 0, then slot 19 = v18 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 18 la de la 18 y la 19
			double valueMeasure = cmbPrevPro.getPotenciaGenerada18() + cmbPrevPro.getPotenciaGenerada19();
			cmbPrevPro.setPotenciaGenerada18(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 18 pasa a ser la 19; la 19 pasa a ser la 20 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada18(0);
			cmbPrevPro.setPotenciaGenerada19(listMeasure.get(18));
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour19
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour19(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 19. For 25 hours: slot 19 = v19 + v20, then slot 20 = v21 up to slot 23 =
		// v24. For 23 hours: slot 19 = 0, then slot 20 = v19 up to slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 19 la de la 19 y la 20
			double valueMeasure = cmbPrevPro.getPotenciaGenerada19() + cmbPrevPro.getPotenciaGenerada20();
			cmbPrevPro.setPotenciaGenerada19(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 19 pasa a ser la 20; la 20 pasa a ser la 21 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada19(0);
			cmbPrevPro.setPotenciaGenerada20(listMeasure.get(19));
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour20
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour20(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 20, which is what offset 6 selects. For 25 hours: slot 20 = v20 + v21,
		// slot 21 = v22, slot 22 = v23 and slot 23 = v24. For 23 hours: slot 20 = 0, slot 21 =
		// v20, slot 22 = v21 and slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 20 la de la 20 y la 21
			double valueMeasure = cmbPrevPro.getPotenciaGenerada20() + cmbPrevPro.getPotenciaGenerada21();
			cmbPrevPro.setPotenciaGenerada20(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(22));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 20 pasa a ser la 21; la 21 pasa a ser la 22 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada20(0);
			cmbPrevPro.setPotenciaGenerada21(listMeasure.get(20));
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour21
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour21(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 21. For 25 hours: slot 21 = v21 + v22, slot 22 = v23 and slot 23 = v24.
		// For 23 hours: slot 21 = 0, slot 22 = v21 and slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 21 la de la 21 y la 22
			double valueMeasure = cmbPrevPro.getPotenciaGenerada21() + cmbPrevPro.getPotenciaGenerada22();
			cmbPrevPro.setPotenciaGenerada21(valueMeasure);
			
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(23));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 21 pasa a ser la 22; la 22 pasa a ser la 23 y así consecutivamente
			cmbPrevPro.setPotenciaGenerada21(0);
			cmbPrevPro.setPotenciaGenerada22(listMeasure.get(21));
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour22
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour22(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 22. For 25 hours: slot 22 = v22 + v23 and slot 23 = v24. For 23 hours:
		// slot 22 = 0 and slot 23 = v22.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 22 la de la 22 y la 23
			double valueMeasure = cmbPrevPro.getPotenciaGenerada22() + cmbPrevPro.getPotenciaGenerada23();
			cmbPrevPro.setPotenciaGenerada22(valueMeasure);
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(24));
		}else{
			// si solo habian respondido 23 horas, la 22 pasa a ser la 23
			cmbPrevPro.setPotenciaGenerada22(0);
			cmbPrevPro.setPotenciaGenerada23(listMeasure.get(22));
		}
		return cmbPrevPro;
	}
	
	/**
	 * manageHour23
	 * 
	 * @param cmbPrevPro
	 * @param numHoras
	 * @param listMeasure
	 * @return
	 */
	private CencmbPrevisionProduccion manageHour23(CencmbPrevisionProduccion cmbPrevPro, int numHoras, List<Double> listMeasure){
		// Merged at slot 23, reached with offset 3. For 25 hours: slot 23 = v23 + v24, and the
		// caller then clears slot 24. For 23 hours, slot 23 is set to 0 and no other hour moves.
		if(numHoras == 25){
			// si nos ha llegado información de 25 horas que hay que guardar en la posición 23 la de la 23 y la 24
			double valueMeasure = cmbPrevPro.getPotenciaGenerada23() + cmbPrevPro.getPotenciaGenerada24();
			cmbPrevPro.setPotenciaGenerada23(valueMeasure);
		}else{
			// si solo habian respondido 23 horas, la hora 23 queda a 0
			cmbPrevPro.setPotenciaGenerada23(0);
		}
		return cmbPrevPro;
	}

	/**
	 * gestionar los datos para facilitar la gestión el cambio de hora
	 * 
	 * @param cmbPrevPro
	 * @return List
	 */
	private List<Double> getListMeasure(CencmbPrevisionProduccion cmbPrevPro){
		// The result always holds 25 entries, where index k is hour k. A null hour becomes 0, so
		// after a shift a value that was null in the file is stored as 0, not null.
		List<Double> listMeasure = new ArrayList<Double>();
	
		if(cmbPrevPro.isNullPotenciaGenerada0()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada0()));
		if(cmbPrevPro.isNullPotenciaGenerada1()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada1()));
		if(cmbPrevPro.isNullPotenciaGenerada2()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada2()));
		if(cmbPrevPro.isNullPotenciaGenerada3()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada3()));
		if(cmbPrevPro.isNullPotenciaGenerada4()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada4()));
		if(cmbPrevPro.isNullPotenciaGenerada5()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada5()));
		if(cmbPrevPro.isNullPotenciaGenerada6()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada6()));
		if(cmbPrevPro.isNullPotenciaGenerada7()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada7()));
		if(cmbPrevPro.isNullPotenciaGenerada8()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada8()));
		if(cmbPrevPro.isNullPotenciaGenerada9()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada9()));
		if(cmbPrevPro.isNullPotenciaGenerada10()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada10()));
		if(cmbPrevPro.isNullPotenciaGenerada11()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada11()));
		if(cmbPrevPro.isNullPotenciaGenerada12()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada12()));
		if(cmbPrevPro.isNullPotenciaGenerada13()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada13()));
		if(cmbPrevPro.isNullPotenciaGenerada14()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada14()));
		if(cmbPrevPro.isNullPotenciaGenerada15()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada15()));
		if(cmbPrevPro.isNullPotenciaGenerada16()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada16()));
		if(cmbPrevPro.isNullPotenciaGenerada17()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada17()));
		if(cmbPrevPro.isNullPotenciaGenerada18()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada18()));
		if(cmbPrevPro.isNullPotenciaGenerada19()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada19()));
		if(cmbPrevPro.isNullPotenciaGenerada20()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada20()));
		if(cmbPrevPro.isNullPotenciaGenerada21()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada21()));
		if(cmbPrevPro.isNullPotenciaGenerada22()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada22()));
		if(cmbPrevPro.isNullPotenciaGenerada23()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada23()));
		if(cmbPrevPro.isNullPotenciaGenerada24()) listMeasure.add(new Double(0));
		else listMeasure.add(new Double(cmbPrevPro.getPotenciaGenerada24()));
		
		return listMeasure;
	}
	
    /**
     * One shared logger for all instances of this work.
     */
    private static Log log = Log.getInstance();	  
    /**
     * The header is created here and filled in the constructor. It is given its connection only
     * once run has one.
     */
    private final CenRqHeaderData header = new CenRqHeaderData();    
    private final List lstFilesDatas;       
}
