package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.CenEmiGenericReadObservationsResultDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmiGenericReadObservationsRequest;
import com.cydenex.ocen.emi.common.servlets.ICenEmiGenericReadObservationsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Servicio para la  Consulta de Observaciones de medidas
 * 
 */
public class CenEmiCommonObservationsService extends CenEmiStandardService {

	   
    /**
     * Tamaño de la lista de mediciones para devolver datos
     */
    private static final int INITIAL_SIZE = 25;  

    /**
     * Starting value for the comma-joined list of measure codes built in obtainComments.
     */
    private static final String EMPTY_STRING = "";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString( this, false, true );
    }

    /**
     * The result stored here as the business object is what getResult later reads back, so this
     * must run before getResult.
     */
    protected void executeBusiness( ExecuteObject eoServiceReq )
        throws CenBusinessRuleException {
        ICenEmiGenericReadObservationsResult result = null;
        result = obtainObservationsInMeasurements( eoServiceReq );
        eoServiceReq.setBusinessObject(result);
    }

    /**
     * Método que obtiene las observaciones de las medidas solicitadas.
     * 
     * @param eoServiceReq Contenedor del petición
     * @return resultado con las observaciones
     * @throws CenBusinessRuleException con la información del problema
     */
    private static ICenEmiGenericReadObservationsResult obtainObservationsInMeasurements( ExecuteObject eoServiceReq )
        throws CenBusinessRuleException {

    	List  lMeasures = null;
        
        Timestamp ldtInitial = null;
        Timestamp ldtEnd = null;

        ICenEmiGenericReadObservationsResult result = null;
        // Inicializamos la lista
        lMeasures =  new ArrayList( INITIAL_SIZE );  
        try {
            ICenEmiGenericReadObservationsRequest iRequest = (ICenEmiGenericReadObservationsRequest) eoServiceReq.getRequest();
			// Codes are copied in request order, and that order is kept in both the array and the
			// joined text passed on.
			for(int i=0;i<iRequest.getGlobal().getListMeasurements().getMeasurementInfoCount();i++){
				lMeasures.add(iRequest.getGlobal().getListMeasurements().getMeasurementInfo(i).getCodMedida());
			}

			// New Timestamp objects are built from the request's millisecond values.
			ldtInitial = new Timestamp(iRequest.getGlobal().getDateIniTs().getTime());
			ldtEnd = new Timestamp(iRequest.getGlobal().getDateEndTs().getTime());
           

            result = obtainComments( lMeasures, ldtInitial, ldtEnd
                ,eoServiceReq);

            return result;
        }
        catch ( InvalidRequest e ) {
            // InvalidRequest and InvalidResult from reading the request or building the result
            // both reach the caller as a CenBusinessRuleException with bundle messages.
            throw CenEmiTreatExceptions.getBusinessRuleException( e, eoServiceReq.getBundle() );
        }
        catch ( InvalidResult e ) {
            throw CenEmiTreatExceptions.getBusinessRuleException( e, eoServiceReq.getBundle() );
        }
    }
    /**
     *Este metodo es el encargado de ir a bd a traer las observaciones
     * @param lMeasure lista de codigos de medida
     * @param ldtInitial fecha inicial
     * @param ldtEnd fecha final
     * @param eoServiceReq contenedor de la petición
     * @return resultado con las observaciones
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws CenBusinessRuleException
     */
    private static ICenEmiGenericReadObservationsResult obtainComments( List lMeasure,
    																  Timestamp ldtInitial, Timestamp ldtEnd
                                                                    , ExecuteObject eoServiceReq )
        throws InvalidRequest, InvalidResult
            , CenBusinessRuleException {

        ICenEmiGenericReadObservationsResult result = null;
        //creo el objeto resultado
        result = new CenEmiGenericReadObservationsResultDOMImpl();
        //instancio la lista
        ICenEmiGenericReadObservationsResult.ListMeasurements resultList = new ICenEmiGenericReadObservationsResult.ListMeasurements();
        //instancio la informacion de la medida
        ICenEmiGenericReadObservationsResult.ListMeasurements.MeasurementInfo resultInfo = null;
        // obtenemos el método a ejecutar
        String strMethodName = "CENEMI_OBTAIN_OBSERVATIONS_FROM_MEASUREMENTS_METHOD";
        //creo el array para enviar en el phi
        Object[][] obQueryValue = new Object[1][5];
        Iterator iterator = null;
        //defino variables
        List query = null;
        String min ="";
        String max ="";
        
        
		//Apenas los cod_medida me calculo el min y el max de los cod_part_agr de esas medidas
		String measures = EMPTY_STRING;
		// sMeasures keeps each code's original text for the query parameter, while measures holds
		// the normalized numeric form used in the cod_medida criterion.
		String[] sMeasures = new String[lMeasure.size()];
		//genero el String de cod_medida para pasarlo en el where (cod_medida in ())
		//a su vez lleno el array para el phi
		for (int i = 0; i < lMeasure.size(); i++) {
			sMeasures[i] = lMeasure.get(i).toString();
			// Trims and reparses the code, so " 007 " becomes "7". A non-numeric code throws
			// NumberFormatException, which is not caught here.
			String codMedida = String.valueOf( Long.parseLong( sMeasures[i].trim() ) );
			// Joins with ", ", so codes 5 and 12 give "5, 12" for "cod_medida in (5, 12)".
			if (i==0){
				measures += codMedida;
			}else{
				measures +=  ", " + codMedida;
			}
		}
		
		//CALCULAR EL MINIMO Y EL MAXIMO		  
		  try {
				//llamo al min de la cod_part_agr
				Double dmin = (Double) CenbdmMedidas.minByCriteria( eoServiceReq.getConnection(),
						"cod_medida in (" + measures + ")", "cod_part_agr" );
				
				//lo convierto a string sin la parte decimal
				min = "" + (int) dmin.doubleValue();
				//llamo al max de la cod_part_agr
				Double dmax = (Double) CenbdmMedidas.maxByCriteria( eoServiceReq.getConnection(),
						"cod_medida in (" + measures + ")", "cod_part_agr" );
				
				//lo convierto a string sin la parte decimal
				max = "" + (int) dmax.doubleValue();

			} catch ( SQLException e ) {
				// Errors while reading the cod_part_agr bounds are reported against CENBDM_MEDIDAS
				// with the "CONSULTA" operation.
				throw CenEmiTreatExceptions.getBusinessRuleException( e, 
						eoServiceReq.getBundle(), "CONSULTA", "CENBDM_MEDIDAS" );
			}
			//FIN DE CALCULAR EL MINIMO Y EL MAXIMO PARA COD_PART_AGR 	
		  
        obQueryValue[0][0] = min;
        // min and max are the cod_part_agr bounds with the fraction cut by the int cast, so 12.9
        // is sent as "12".
        obQueryValue[0][1] = max;
        obQueryValue[0][2] = sMeasures;
        // Both ends are sent as day-only text in dd/MM/yyyy, so the time of day in the request
        // dates is dropped.
        obQueryValue[0][3] = CenEmiDateHelper.convertDateToString( ldtInitial, "dd/MM/yyyy" );
        obQueryValue[0][4] = CenEmiDateHelper.convertDateToString( ldtEnd, "dd/MM/yyyy" );
        List vecQS = CenEmiVerifications.callQuerySystem( obQueryValue, strMethodName,
            eoServiceReq.getRequest().getUser().getName(),
            eoServiceReq.getRequest().getLanguage().getLanguageCode(),
            eoServiceReq.getRequest().getCountry().getCountryCode(),
            eoServiceReq.getRequest().getUser().getId(),
            eoServiceReq.getRequest().getProfile().getId(),
            eoServiceReq.getBundle(), eoServiceReq.getConnection() );
        
        if(!vecQS.isEmpty()){
            // Only the first element of the returned list is read, and it is taken as the list of
            // rows.
            query = (List) vecQS.get( 0 );

            if ( vecQS != null ) {
                iterator = query.iterator();

                while ( iterator != null && iterator.hasNext() ) {
                    // Each row gets its own ListMeasurements holding a single MeasurementInfo, so
                    // the result has one list entry per row.
                    resultInfo = new ICenEmiGenericReadObservationsResult.ListMeasurements.MeasurementInfo();
                    resultList = new ICenEmiGenericReadObservationsResult.ListMeasurements();
                    
                    Object[] record = (Object[]) iterator.next();
                    // Row layout: [0] measure code as numeric text, [1] a java.util.Date, [2] the
                    // observations. Any other shape fails the cast or the Long parse.
                    resultInfo.setCodMedida( new Long( record[ 0 ] + "" ) );
                    resultInfo.setDateMeasurement( new Timestamp( ((Date) record[ 1 ]).getTime() ) );
                    resultInfo.setObservations( record[ 2 ] + "" );
                    resultList.setMeasurementInfo(resultInfo);
                    result.addListMeasurements( resultList );
                    
                }
            }
        }
        // With no rows the empty result object is returned, not null.
        return result;
    }
    
   
            
    /**
     * Metodo que retorna el objeto de Resultado
     */
    protected Result getResult( ExecuteObject eoServiceReq )
        throws CenBusinessRuleException {
        // Returns whatever executeBusiness stored, and the cast fails if another type was placed
        // there.
        ICenEmiGenericReadObservationsResult result = (ICenEmiGenericReadObservationsResult) eoServiceReq.getBusinessObject();
        return result;
    }

}
