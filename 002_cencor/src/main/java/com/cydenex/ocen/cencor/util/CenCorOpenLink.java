package com.cydenex.ocen.cencor.util;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CenCorOpenLink {

	
	
	/**
	 * Metodo que completa con ceros por la derecha el valor de entrada,
	 * coteja con un registro configurado en la BD para obtener la longitud de campo,
	 * de este modo el String de retorno es conformado con esta misma longitud configurada
	 * en la BD   
	 */
	public static String completeFieldInput(
			Connection conn,
			String nameFuncOpenLink,
			String allValues,
			String oneValue,
			int order) throws SQLException{
		
		// Null or empty input is returned unchanged, and no lookup is made.
		String values = allValues;
		
		//Completar con ceros por la derecha
		if(allValues != null && ! allValues.equals("")){
			StringBuffer strWhere = new StringBuffer(200);
			
			strWhere.append("ID_DATO = ")
					.append("(SELECT LONG_CAMPOS_IDA FROM CENBDT_INTERFASE_OPLINK WHERE ID_INTERFASE = ")
					.append("(SELECT ID_INTERFASE FROM CENBDT_INTERFASE WHERE COD_INTERFASE = '")
					.append(nameFuncOpenLink == null ? null : nameFuncOpenLink.replace("'", "''"))
					.append("'))")
					.append(" AND ORDEN = ")
					.append(order);
			//Obtener la longitud de campo dado el orden del dato
			List listInterfDatas = CenbdtInterfListaDatos.search(conn, strWhere.toString(), "");
			if(! listInterfDatas.isEmpty()){
				CenbdtInterfListaDatos bdtInterListData = (CenbdtInterfListaDatos)listInterfDatas.get(0);
				// The configured value must parse as a number. Padding only lengthens: "12" with
				// length 5 gives "12000". Longer input is never cut.
				long sizeField = new Long(bdtInterListData.getDato()).longValue();
				while (values.length() < sizeField) {
					values += "0";
				}
			}
		}
		return values;
	}
	
	public static List<List<String>> getOutput(
			List output,
			boolean tramaPlana) {
		
		List<List<String>> listValues = new ArrayList<List<String>>();
		
		if(output != null){
			// Element 0 holds the values and element 1 the argument names. Only the count of names
			// is used.
			List<String> listValuesOP = (List<String>)output.get(0);
			List<String> listNameArguments = (List<String>)output.get(1);
			List<String> listValue = new ArrayList<String>();
		
			int i = 0;
			if(tramaPlana){
				String strTramas = "";
				for (int j = 0; j < listValuesOP.size(); j++) {
					strTramas += listValuesOP.get(j).toString();
				}
				// An apostrophe or newline ends a record, and an apostrophe or tab ends a field.
				// Empty tokens are skipped, so an empty field shifts later columns.
				StringTokenizer sbufRecord = 
					new StringTokenizer(strTramas, "\'\n");
				while(sbufRecord.hasMoreTokens()){
					String sRecord = sbufRecord.nextToken();
					listValue = new ArrayList<String>();
					StringTokenizer sbufField = new StringTokenizer(sRecord, "\'\t");
					while (sbufField.hasMoreTokens()){
						String sField = sbufField.nextToken();
						listValue.add(sField);
					}
					listValues.add(listValue);
				}			
			}
			else{
				// Agrupa los valores en registros de tantos campos como argumentos
				while(!listNameArguments.isEmpty() && i <= (listValuesOP.size() - listNameArguments.size())){
					listValue = new ArrayList<String>();
					for(int j=0; j<listNameArguments.size(); j++){
						listValue.add(listValuesOP.get(i).toString().trim());
						i++;
					}
					listValues.add(listValue);
				}			
			}
		}
			
		
		return listValues;
	}
}
