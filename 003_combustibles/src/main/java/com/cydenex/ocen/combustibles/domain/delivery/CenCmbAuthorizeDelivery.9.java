package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAuthorizeDelivery implements Service {

	/**
	 * This holds state between calls. getDeliveriesAuthorized resets it to 1 and counts periods
	 * only for SEM/MEN/ANU, so concurrent calls on one instance share and overwrite it.
	 */
	int int_periodosLotes=1;

    private Vector getLotesOfSupplyUnit(Connection conn,
            long nUnidadSumin, Request request) throws SQLException, Exception {

        ResultSet rs = null;
        Vector vResultados = new Vector();
        Vector vArgumentos = new Vector();
        String sNombreMetodo = "CENCMB_JAVA_DEL_DELIVERY_AUTH";
        String sNombreUsuario = request.getUser().getName();
        String sLanguaje=request.getLanguage().getLanguageCode();
        String sPais=request.getCountry().getCountryCode();
        long nUserId = request.getUser().getId();
        long nProfileId = request.getProfile().getId();
        Vector vResult=new Vector();
        //se pasan los argumentos en una estructura especial
        GcqsQuerySystem querySystem = null;
        try  {
            vArgumentos= new Vector(1);
            Vector vArgumentosQuery1= new Vector(1);

            vArgumentosQuery1.addElement(new Long(nUnidadSumin).toString());
            vArgumentos.addElement(vArgumentosQuery1);

            querySystem=new GcqsQuerySystem(sNombreMetodo,vArgumentos, 
            		nUserId, sNombreUsuario, nProfileId,
            		sLanguaje, sPais);
            querySystem.setConnection(conn);
            querySystem.execute();
            vResultados=querySystem.getResults();

            // Only the ResultSet in slot 1 of the last entry is kept, because each pass overwrites
            // rs. With several result entries, the earlier ResultSets are never read.
            for (int i = 0; i < vResultados.size(); i++) {
                Vector aux = (Vector) vResultados.elementAt(i);
                rs = (ResultSet) aux.elementAt(1);
            }
            Vector vAux= new Vector();
	    	if (rs!=null){
		    	while (rs.next()) {
		    		vAux= new Vector();
		    		// Each row is {Long, Integer, Date}. getCodLote relies on this layout: the
		    		// size is 3, the code is at index 1 and the date at index 2.
		    		vAux.add(new Long(rs.getLong(1)));
		    		vAux.add(new Integer(rs.getInt(2)));
		    		vAux.add(rs.getDate(3));
		    		vResult.add(vAux);
		        }
	    	}
	    } catch (GcqsQuerySystemException e) {
	    	Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
	    	// On a query-system error, this returns the rows read so far, which may be none. Other
	    	// exceptions propagate. In both cases the finally block closes the statements.
	    	return vResult;
	    } finally {
        	rs=null;
			if (querySystem != null){
		 		querySystem.closeStatements();
				querySystem=null;
			}  
   		}
        return vResult;
    }

	// Recupera el codigo del lote: incrementa el codigo del lote de la misma fecha
	// o agrega un lote nuevo con codigo 1
    private int getCodLote(Vector vRS, Date dateLote) throws Exception{
        int intCodLote = 1;
        int intSize = vRS.size();
        Vector vAux = new Vector();
        
        for (int i=0; i < intSize; i++){
        	vAux = (Vector) vRS.elementAt(i);
			if (vAux.size() == 3){
            	if (CenCmbDate.compareDate(dateLote,
                    (Date)vAux.elementAt(2))==0){
                    // Each row with the same date is bumped to its own code plus one, and the
                    // value returned comes from the last matching row. For example, a stored code
                    // of 3 returns 4 and leaves 4 in the row.
                    intCodLote = ((Integer)vAux.elementAt(1)).intValue()+1;
                    vAux.setElementAt(new Integer(intCodLote), 1);
                    vRS.setElementAt(vAux, i);
                }
			}
		}
		// A new row {1, 1, dateLote} is appended only when no row matched the date. The Vector
		// passed in is changed in place, so the next call sees the new or incremented code.
		if (intCodLote == 1){
			vAux = new Vector();
        	vAux.add(new Long(1));
            vAux.add(new Integer(intCodLote));
            vAux.add(dateLote);
			vRS.add(vAux);
		}
		
		return intCodLote;
	}

    /**
	 * Obtiene las horas que se utilizan en el registro de la fecha.
	 * 
	 * @param dateLote  Fecha que contendra las horas.
	 * @param hour      Hora que se insertara en la fecha.
	 * @return          Fecha con la hora agregada
	 * @throws Exception  exceptiones generales
	 */
    private Date getHourLote(Date dateLote, String hour) throws Exception{
    	Date datHourLote=dateLote;
        if (dateLote!=null){
        	int intAno=new Integer(dateLote.toString().substring(0,4)).intValue();
        	// Calendar months start at zero, so a month text of "03" becomes index 2.
        	int intMes=new Integer(dateLote.toString().substring(5,7)).intValue() - 1;
        	int intDia=new Integer(dateLote.toString().substring(8,10)).intValue();

			Calendar calendar = Calendar.getInstance();
			// Clearing the calendar zeroes seconds and milliseconds, so the result falls exactly
			// on the hour.
			calendar.clear();
			// A null hour gives midnight. Any non-numeric hour text throws NumberFormatException.
			if (hour==null) {
				hour="0";
			}

			calendar.set(intAno, intMes, intDia, new Integer(hour).intValue(), 0);
			datHourLote=new Date (calendar.getTime().getTime());
        }

        return datHourLote;
    }

     /**
	 * Obtiene aquellas entregas que se utilizaran en la recepcion de los lotes.
	 * 
	 * @param conn 			Conexion de Base de Datos
	 * @param vLoteTemp			Vector temporal con los datos del lote.
	 * @param where 		String
	 * @param codDistribEnt 		Parametizacion del metodo de trabajo para los lotes.
	 * @param perDistribEnt Parametro de trabajo para el periodo que trabajara los lotes.
	 * @param iDateLote1 	Posicion de la fecha de inicio del lote.
	 * @param dateBeginValidate Fecha de comienzo de la recepcion de entregas.
	 * @param nContEntregas : Codigo del Contrato del Suministro de combustible.
	 * @param iHourLote int 
	 * @return vDeliveriesFinded Vector con aquellas entregas que se utilizaran en la recepcion de los lotes.
	 * @throws SQLException Sql
	 * @throws Exception Exception
	 */
    private Vector getDeliveriesAuthorized(Connection conn, Vector vLoteTemp, String where, 
                                            String codDistribEnt,    String perDistribEnt,
                                            int iDateLote1, Date dateBeginValidate,
                                            long nContEntregas, int iHourLote) throws SQLException, Exception {

       String fechaHoraLoteMin="";
       String fechaHoraLoteMax="";
       Date intervalMin = null;
       Date intervalMax = null;
       int_periodosLotes = 1;
        String strMin="";
        String strMax="";
        CencmbContEntDetalle cencmbContEntDetalle;
    
        if (codDistribEnt.equals("UN")){
            if (perDistribEnt.equals("HOR")){ 
                // The hour stored in the lot is widened to the whole hour, both ends inclusive.
                // For example, "08" gives 08:00:00 through 08:59:59 on the lot date.
                strMin = (String)vLoteTemp.elementAt(iHourLote) + ":00";
                strMax = (String)vLoteTemp.elementAt(iHourLote) + ":59";

                    fechaHoraLoteMin =   ((Date)vLoteTemp.elementAt(iDateLote1)).toString() + " " + strMin + ":00";
                    fechaHoraLoteMax =   ((Date)vLoteTemp.elementAt(iDateLote1)).toString() + " " + strMax + ":59";

                    where = where + " AND FEC_HOR_ENTREGA_TS BETWEEN " 
                                    + "TO_DATE('"  + fechaHoraLoteMin + "','YYYY/MM/DD HH24:MI:SS') "
                                    + " AND "
                                    + "TO_DATE('" + fechaHoraLoteMax + "','YYYY/MM/DD HH24:MI:SS')";
            }
            // For DIA the whole lot day is covered, from midnight to 23:59:59 inclusive.
            if (perDistribEnt.equals("DIA")){
                where = where + " AND FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('" + (Date)vLoteTemp.elementAt(iDateLote1) + "','YYYY/MM/DD') AND "
                                    + " TO_DATE('" + (Date)vLoteTemp.elementAt(iDateLote1) + " 23:59:59','YYYY/MM/DD HH24:MI:SS') ";
            }
            if (perDistribEnt.equals("SEM") || perDistribEnt.equals("MEN") || perDistribEnt.equals("ANU")){
                // avanza por periodos desde el comienzo hasta pasar la fecha del lote
                intervalMax = CenCmbDate.calculaFecha(dateBeginValidate,perDistribEnt,1);
                // This walks forward one period at a time from dateBeginValidate until intervalMax
                // passes the lot start date. The lot date then falls in the half-open range
                // [intervalMin, intervalMax), and int_periodosLotes ends as the 1-based number of
                // that period.
                while (intervalMax.compareTo((Date)vLoteTemp.elementAt(iDateLote1))<=0){
                    intervalMax = CenCmbDate.calculaFecha(intervalMax,perDistribEnt,1);
                    int_periodosLotes++;
                }
               intervalMin = CenCmbDate.calculaFecha(intervalMax,perDistribEnt,-1);
                
                where = where + " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" + intervalMin + "','YYYY/MM/DD')" + 
                                    " AND FEC_HOR_ENTREGA_TS < TO_DATE('" + intervalMax + "','YYYY/MM/DD')";
            }
        }
        if (codDistribEnt.equals("DI")){
            // For DI the window comes from the contract detail record that covers the lot date,
            // with the end date excluded. If no record is found, no date condition is added to the
            // query.
            cencmbContEntDetalle = getRecordX(conn, nContEntregas, (Date)vLoteTemp.elementAt(iDateLote1), codDistribEnt);
            if (cencmbContEntDetalle!= null){
                intervalMin = cencmbContEntDetalle.getFecDesde();
                intervalMax = cencmbContEntDetalle.getFecHasta();
                
                where = where + " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" + intervalMin.toString() + "','YYYY-MM-DD')" + 
                                    " AND FEC_HOR_ENTREGA_TS <  TO_DATE('" + intervalMax.toString() + "','YYYY-MM-DD')" ;
            
            }
        }

        // The query text is built by appending to the where string the caller supplied. Callers
        // must pass a condition that the date clauses can follow with AND.
        Vector vDeliveriesFinded = CencmbEntregas.search(conn, where, "");

       return vDeliveriesFinded;
    }

	/**
	 * Obtiene el resultado de la totalizacion para el campo cantidad de la entrega:
	 * suma las cantidades de los lotes en estado 'Normal (NOR)' o 'Virtual (VIR)'
	 * dentro del intervalo del lote y las cantidades de las entregas encontradas.
	 */
	private double getQuantityTotalDelivery(Connection conn, Vector vDeliveriesFinded,  
						Vector lotesTemp, Date dateLote1 ,Date dateLote2, int iQuantity, int iDateLote1,
						int iDateLote2, int istateLote, String stateLote,
						String codDistribEnt, long nContEntregas,
						Date dateBeginValidate, String perDistribEnt) throws SQLException, Exception {

		Vector vLoteTemp = new Vector();
		int lotesTempSize = lotesTemp.size();
		double douQuantity = 0;
		Date datIntervalMin = null;
		Date datIntervalMax = null;

		if (codDistribEnt.equals("DI")){
            CencmbContEntDetalle cencmbContEntDetalle = new CencmbContEntDetalle();
            
        	cencmbContEntDetalle = getRecordX(conn, nContEntregas, dateLote1, codDistribEnt);
            
            if (cencmbContEntDetalle!= null){
                datIntervalMin = cencmbContEntDetalle.getFecDesde();
                datIntervalMax = cencmbContEntDetalle.getFecHasta();
						}
					}
            
					if (codDistribEnt.equals("UN")) {
						if (perDistribEnt.equals("SEM")
							|| perDistribEnt.equals("MEN")
							|| perDistribEnt.equals("ANU")) {
							// This must produce the same interval as the SEM/MEN/ANU branch of
							// getDeliveriesAuthorized, so the lots summed here cover the same
							// period as the deliveries found there.
							datIntervalMax = CenCmbDate.calculaFecha(dateBeginValidate, perDistribEnt, 1);
                while (datIntervalMax.compareTo(dateLote1)<=0){
                    datIntervalMax = CenCmbDate.calculaFecha(datIntervalMax, perDistribEnt, 1);
                }
                datIntervalMin = CenCmbDate.calculaFecha(datIntervalMax, perDistribEnt, -1);
        				}
        				else{
	        				// For HOR and DIA the interval shrinks to the lot start date itself.
	        				datIntervalMin = dateLote1;
	        				datIntervalMax = dateLote1;
						}
					}
                
					int compare1 = 0;
					int compare2 = 0;
					String strStateLote = "";
					for (int i=0; i < lotesTempSize; i++){
						vLoteTemp = (Vector) lotesTemp.elementAt(i);
		
						compare1 = CenCmbDate.compareDate((Date)vLoteTemp.elementAt(iDateLote1),
														  datIntervalMin);
						compare2 = CenCmbDate.compareDate((Date)vLoteTemp.elementAt(iDateLote2), 
														  datIntervalMax);
						strStateLote = (String)vLoteTemp.elementAt(istateLote);
                    	
						// A lot counts only if it lies wholly inside the interval and its state is
						// VIR or NOR. Its quantity element must be a Double.
						if ((compare1 >= 0)	&&	(compare2 <= 0) &&	((strStateLote.equals("VIR"))
											|| (strStateLote.equals("NOR"))))
                	{
						douQuantity += ((Double)vLoteTemp.elementAt(iQuantity)).doubleValue();
                	}
                }
                
				int vDeliveriesFindedSize = vDeliveriesFinded.size();
				CencmbEntregas cencmbEntregas = null;
            
                for (int i=0; i < vDeliveriesFindedSize; i++){
		
					cencmbEntregas = (CencmbEntregas) vDeliveriesFinded.elementAt(i);
						
					// The amounts of the deliveries found are added on top of the lot quantities
					// already summed.
					douQuantity += cencmbEntregas.getCantidadEntPago();
          }

				return douQuantity;
			}
    
/**
 * Busca el lote al que pertenece la entrega.
 * Devuelve la posicion del lote encontrado (-1 si no existe), la fecha de
 * inicio, la fecha final y la hora del lote.
 */
    private Vector existLote(Connection conn, Date dateBeginValidate, 
                                Vector vLotesTemp, Date dateDelivery,
                                String hourDelivery, String codPeriodCal, String perDistribEnt, 
                                long nContEntregas, int iCreateDate, int iDateLote1, int iDateLote2,
                                int iHourLote, int inDeliveries, long numEntradas, String definLote, String codDistribEnt,
                                ResourceBundle errorBundle) throws Exception {
    
        Vector vReturn = new Vector();
        Vector vDates = new Vector();
        Vector vLoteTemp = new Vector();
        int intLotesTemp = vLotesTemp.size();
        Date datToday = new Date(System.currentTimeMillis());
        Date datCreateDate = null;
        Date datDateLote1 = null;
        Date datDateLote2 = null;
        String strHourLote = "" ;
        boolean booMaxDelivery;
        Date datGetDateLote1;
        Date datGetDateLote2;

		// ************************************************************************
		// PUNTO 1 : EVALUAR SI EL LOTE EXISTE
		// ************************************************************************
        for (int i=0; i < intLotesTemp; i++){
            vLoteTemp = (Vector)vLotesTemp.elementAt(i);
         	booMaxDelivery = false;
            //si la definicion de LOTE es NEC y el Nro de Entregas del Lote en inDeliveries 
            //es igual al Nro maximo de entradas, el lote esta completo
            if (definLote.equals("NEC") && ((Long)vLoteTemp.elementAt(inDeliveries)).longValue() == numEntradas){
           		booMaxDelivery = true;
           	}

            // Fecha de Creacion del Lote
            datCreateDate = (Date)vLoteTemp.elementAt(iCreateDate);

            // Fecha de Inicio del Lote
            datDateLote1  = (Date)vLoteTemp.elementAt(iDateLote1);

            // Fecha Final del Lote
            datDateLote2  = (Date)vLoteTemp.elementAt(iDateLote2);

            // Hora de Inicio del Lote
            strHourLote   = (String)vLoteTemp.elementAt(iHourLote);
            
            //si el periodo de calculo del lote es por horas
               //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual
               //   a la fecha de la Entrega y si fecha Fin del Lote es igual a fecha de
               //   la Entrega y si la Hora de Inicio del Lote es igual a la Hora de la
               //   Entrega y el lote no esta completo, el Lote existe.
            
            if (codPeriodCal.equals("HOR") && 
                   CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
                   CenCmbDate.compareDate(datDateLote1, dateDelivery) == 0 &&
                   CenCmbDate.compareDate(datDateLote2, dateDelivery) == 0 &&
                   strHourLote.equals(hourDelivery) && !booMaxDelivery){
                    vReturn.add(new Integer(i));
                    break;
            }

            //si el periodo de calculo del lote es por dia
               //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual
               //   a la fecha de la Entrega y si fecha Fin del Lote es igual a fecha de
               //   la Entrega y el lote no esta completo, el Lote existe.
            else if (codPeriodCal.equals("DIA") &&
                   CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
                   CenCmbDate.compareDate(datDateLote1, dateDelivery) == 0 &&
                   CenCmbDate.compareDate(datDateLote2, dateDelivery) == 0 &&
                   !booMaxDelivery){
                    	vReturn.add(new Integer(i));
                    break;
            }

            else if (codPeriodCal.equals("SEM") || codPeriodCal.equals("MEN") || codPeriodCal.equals("ANU")){
                    Log.getInstance().trace("IR A PUNTO 2");
                    // The period bounds are computed from the delivery date, and a lot matches
                    // when its stored start and end equal those bounds.
                    vDates = getDateLotes(conn,nContEntregas,codPeriodCal,
                                                perDistribEnt, dateDelivery,
                                                dateBeginValidate,codDistribEnt,
                                                errorBundle);
					if (vDates.size() > 0 ){
			
	                    datGetDateLote1 = (Date)vDates.elementAt(0);
	                    datGetDateLote2 = (Date)vDates.elementAt(1);
	                    //si fecha Creacion del Lote es hoy y si fecha Inicio Lote es igual a la
	                    //inicial calculada a partir de la fecha de Entrega y si fecha Fin del
	                    //Lote es igual a la fecha final calculada y el lote no esta completo,
	                    //el Lote existe.
	 
	                    if (CenCmbDate.compareDate(datCreateDate, datToday) == 0 &&
	                            CenCmbDate.compareDate(datDateLote1, datGetDateLote1) == 0 &&
	                            CenCmbDate.compareDate(datDateLote2, datGetDateLote2) == 0 &&
	                            !booMaxDelivery){
	                    	vReturn.add(new Integer(i));
	                            datDateLote1 = datGetDateLote1;
	                            datDateLote2 = datGetDateLote2;
	                            break;
	                        }
	                    }
            }
        }
        //O no existe, hay que insertarlo
        if (vReturn.size() == 0){
            // The -1 tells the caller that no existing lot fits and a new one must be inserted
            // with the dates that follow.
            vReturn.add(new Integer(-1));
            Log.getInstance().trace("IR A PUNTO 2");
            if (codPeriodCal.equals("SEM") || codPeriodCal.equals("MEN") || codPeriodCal.equals("ANU")){ 
                vDates = getDateLotes(conn,nContEntregas,codPeriodCal,
                                            perDistribEnt, dateDelivery,
                                            dateBeginValidate,codDistribEnt
                                            ,errorBundle);
            }

            if (vDates.size() > 0){ 
                datDateLote1 = (Date)vDates.elementAt(0);
                datDateLote2 = (Date)vDates.elementAt(1);
            }
	}
        // For HOR and DIA the returned dates, and for HOR the hour, are always taken from the
        // delivery. When a lot was found these equal its stored values, because the match required
        // it.
        if (codPeriodCal.equals("HOR")){
            datDateLote1 = dateDelivery;
	    datDateLote2 = dateDelivery;
            strHourLote  = hourDelivery;
        }
        if (codPeriodCal.equals("DIA")){
            datDateLote1 = dateDelivery;
	    datDateLote2 = dateDelivery;
        }
    
		//SI EL VALOR DEL LOTE ES -1 EL LOTE NO EXISTE
		//{INICIO FECHA, FIN FECHA, HORA}
		vReturn.add(datDateLote1);
		vReturn.add(datDateLote2);
		vReturn.add(strHourLote);
        return vReturn;
    }

	}
