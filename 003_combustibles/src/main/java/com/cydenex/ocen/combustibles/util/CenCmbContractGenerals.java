package com.cydenex.ocen.combustibles.util;

import isf.db.Pool;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Descripción:	Implementa los mecanismos de generación de códigos internos para
 *				los contratos de compra/venta/servicio.
 *
 *				VARIABLES DEFINIDAS:
 *				DRAFT_STATE_INDICATOR		Indica el estado del contrato para el cual se define el código
 *											para contratos en borrador.
 *				FUELS_CONTRACT				Indica el tipo de contrato de compra.
 *				SERVICE_CONTRACT			Cadena correspondiente al tipo de contrato de servicio.
 */
public class CenCmbContractGenerals {
    // Cadena que indica el estado del contrato para el cual se define el código para contratos en borrador.
    private static final String DRAFT_STATE_INDICATOR = "B";
    // Cadena correspondiente al tipo de contrato de compra.
    private static final String FUELS_CONTRACT 		  = "CC";
    // Cadena correspondiente al tipo de contrato de servicio.
    private static final String SERVICE_CONTRACT 	  = "CS";
    // Cadena correspondiente al tipo de contrato de venta.
    private static final String FUELS_CONTRACT_VENTA  = "CV";
    
	/**
	 * Genera un nuevo código para un contrato de combustible del tipo indicado.
	 * @param contractType					Tipo de contrato (compra "CC" o venta "CV").
	 *
	 */
	public static String getNewCodeFuelsContract( String strState, String fuelTypeShortDesc, Date initDateValidity, String contractType ) throws Exception {
			return getNewCode( strState, contractType, fuelTypeShortDesc, initDateValidity );
		}
	
	public static String getNewCodeServiceContract( String strState, String serviceTypeShortDesc, Date initDateValidity ) throws Exception {
		return getNewCode( strState, SERVICE_CONTRACT, serviceTypeShortDesc, initDateValidity );
	}

	private static String getNewCode( String strState, String contractType, String entityType, Date initDateValidity ) throws Exception {
		String strResul = new String();
		StringBuffer stbNewCode = new StringBuffer();
		Pool myPool = Pool.getInstance();
		long newSequence;				//es la secuencia
    	DecimalFormat dcfFormatter = new DecimalFormat( "0000000" );

		// Only the exact state "BOR" marks a draft: it prefixes "B" and draws from the draft
		// sequences, so draft and final contracts are numbered independently. A null state throws
		// NullPointerException.
		if ( strState.equals( "BOR" ) ) {
			stbNewCode.append( DRAFT_STATE_INDICATOR );
			// Purchase and sale contracts share one counter. Every other type, SERVICE_CONTRACT or
			// not, uses the services counter.
			if ( contractType.equals( FUELS_CONTRACT ) || contractType.equals( FUELS_CONTRACT_VENTA ) ) {
				newSequence = myPool.getSequence( "DRAFT_FUELS_CONTRACTS_CODE" );
			}else {
				newSequence = myPool.getSequence( "DRAFT_SERVICES_CONTRACTS_CODE" );
			}
		}else {
			if ( contractType.equals( FUELS_CONTRACT ) || contractType.equals( FUELS_CONTRACT_VENTA ) ) {
				newSequence = myPool.getSequence( "NOT_DRAFT_FUELS_CONTRACTS_CODE" );
			}else {
				newSequence = myPool.getSequence( "NOT_DRAFT_SERVICES_CONTRACTS_CODE" );
			}
		}

		stbNewCode.append( contractType );
		stbNewCode.append( "-" );
		stbNewCode.append( entityType );
		stbNewCode.append( "-" );
		// A missing validity date takes the year of the current date.
		if ( initDateValidity == null ) initDateValidity = new Date();
      	SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
      	stbNewCode.append( formatter.format( initDateValidity ) );
		stbNewCode.append( "-" );
		// Pads to seven digits, e.g. a draft "CC" contract with "GAS" and sequence 12 gives
		// "BCC-GAS-", then the year, then "-0000012".
		stbNewCode.append( dcfFormatter.format( newSequence ) );

		strResul = stbNewCode.toString();

		return strResul;
	}
}
