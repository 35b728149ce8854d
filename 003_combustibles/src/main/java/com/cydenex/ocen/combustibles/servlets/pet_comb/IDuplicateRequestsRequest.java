/*
 * Describes the input of duplicateRequests. Its simple values are nPeticionesComb, fecInicio,
 * fecFin, numPerIncluidos and tipoPerIncluidos, plus a generatedList whose generatedData entries
 * each hold a start and end date. Simple values sit in simpleDefinitions at fixed indices, and the
 * list template sits in complexDefinitions at index 0. Getters reach them by those positions. A
 * reader calls getGeneratedList, then getGeneratedDataCount, then getGeneratedData for each index.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

public interface IDuplicateRequestsRequest extends Request, IValidable {

	public GeneratedList getGeneratedList() throws InvalidRequest;
	
	public long getNPeticionesComb() throws InvalidRequest;

	public Date getFecInicio() throws InvalidRequest;

	public Date getFecFin() throws InvalidRequest;

	public long getNumPerIncluidos() throws InvalidRequest;

	public String getTipoPerIncluidos() throws InvalidRequest;


	public class __DuplicateRequests__ extends ExchangeStructure {

		public __DuplicateRequests__() {
			super("duplicateRequests", false, false);
			ExchangeVariable [] s = {
					new ExchangeVariable_Long("nPeticionesComb", "Clave primaria de CEMCMB_PETICIONES_COMB de la peticion a duplicar", true),
					new ExchangeVariable_Date("fecInicio", "Fecha de Inicio de la peticion duplicada", true),
					new ExchangeVariable_Date("fecFin", "Fecha de Fin de la peticion duplicada", true),
					new ExchangeVariable_Long("numPerIncluidos", "Numero de periodos incluidos", true),
					new ExchangeVariable_String("tipoPerIncluidos", "Tipo de periodos incluidos", true),
			};
			// The getters below use indices 0 to 4 of s, so the order of these variables is part
			// of the contract.
			simpleDefinitions = s;
			
			ExchangeStructure [] c = {
					new GeneratedList(),
			};
			// The list template sits at index 0, which is what readFinalStructureForRead(0) in
			// getGeneratedList refers to.
			complexDefinitions = c;
		}
		
		public GeneratedList getGeneratedList() throws InvalidRequest {
			// Reads instance 0 of the list structure; individual entries are then reached through
			// GeneratedList rather than from here.
			return (GeneratedList)readFinalStructureForRead(0).readInstance(0);
		}
		
		public long getNPeticionesComb() throws InvalidRequest{
			return ((Long)readFieldValue(simpleDefinitions[0], true)).longValue();
		}

		public Date getFecInicio() throws InvalidRequest{
			return ((Date)readFieldValue(simpleDefinitions[1], false));
		}

		public Date getFecFin() throws InvalidRequest{
			return ((Date)readFieldValue(simpleDefinitions[2], false));
		}

		public long getNumPerIncluidos() throws InvalidRequest{
			// Unlike the Date and String getters, this one unboxes the Long and returns a
			// primitive long.
			return ((Long)readFieldValue(simpleDefinitions[3], true)).longValue();
		}

		public String getTipoPerIncluidos() throws InvalidRequest{
			return ((String)readFieldValue(simpleDefinitions[4], false));
		}

	}
	
	public static class GeneratedList extends ExchangeStructure {

		public GeneratedList() {
			super("generatedList", false, true);
			ExchangeStructure [] c = {
					new GeneratedData(),
			};
			// The single complex definition is the generatedData template, so index 0 in both
			// methods below refers to it.
			complexDefinitions = c;
		}
		
		/**
		 * Use this count as the bound for getGeneratedData: with a count of 3, valid indices are
		 * 0, 1 and 2.
		 */
		public int getGeneratedDataCount() throws InvalidRequest {
			return readFinalStructureForRead(0).readInstanceCount();
		}
		
		public GeneratedData getGeneratedData(int nIndex) throws InvalidRequest {
			return (GeneratedData)readFinalStructureForRead(0).readInstance(nIndex);
		}
		
		public static class GeneratedData extends ExchangeStructure {

			public GeneratedData() {
				super("generatedData", true, false);
				ExchangeVariable [] s = {
						new ExchangeVariable_Date("fecInicioGenerated", "valor que se va a insertar", true),
						new ExchangeVariable_Date("fecFinGenerated", "fecha correspondiente al campo FEC_CONCEPTO_VALOR", true),
				};
				// fecInicioGenerated is at index 0 and fecFinGenerated at index 1, matching the
				// two getters.
				simpleDefinitions = s;
			}
			
			public Date getFecInicioGenerated() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[0], false);
			}
			
			public Date getFecFinGenerated() throws InvalidRequest {
				return (Date)readFieldValue(simpleDefinitions[1], false);
			}
			
		}
		
	}
}
