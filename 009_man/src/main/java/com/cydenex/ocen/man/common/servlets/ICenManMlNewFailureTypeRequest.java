/*
 * Describes the incoming request to create a failure type, read through nested exchange
 * structures. A wrapper holds one CenManMlNewFailureType. That structure has four simple fields
 * (tipo_averia, des_averia, cod_grupo_tecnico and flg_parada) and one AveriaData slot, which lists
 * TipoAveriaData entries of four String codes each. Callers descend with the getters and iterate
 * the entries by index below getTipoAveriaDataCount. Unlike the modify request, the main structure
 * has no id_averia or optimist_lock, and each entry has no Accion.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlNewFailureTypeRequest extends Request, IValidable{

	public ICenManMlNewFailureTypeRequest.CenManMlNewFailureType getCenManMlNewFailureType() throws InvalidRequest;

	public static class __CenManMlNewFailureType__ extends ExchangeStructure{
		
	   private int nInitialComplexDefinition;

		protected __CenManMlNewFailureType__(String strName, boolean bRepeatable, boolean bMandatory) {

			// Flags go to the superclass as bMandatory then bRepeatable, which is the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure []auDefinitions = {
				new CenManMlNewFailureType()
			};

			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}
		public __CenManMlNewFailureType__() {
			this("CenManMlNewFailureType", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ICenManMlNewFailureTypeRequest.CenManMlNewFailureType getCenManMlNewFailureType() throws InvalidRequest {
			ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
			// Only instance 0 is read. The cast relies on the definition appended above being a
			// CenManMlNewFailureType.
			ICenManMlNewFailureTypeRequest.CenManMlNewFailureType st = (ICenManMlNewFailureTypeRequest.CenManMlNewFailureType) structTemp.readInstance(0);
			return st;

		}
	}

	public static class CenManMlNewFailureType extends ExchangeStructure{
		
	   private int nInitialSimpleDefinition;
	   private int nInitialComplexDefinition;

		protected CenManMlNewFailureType(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// The getters read base plus position: 0 tipo_averia, 1 des_averia, 2
			// cod_grupo_tecnico, 3 flg_parada. Only tipo_averia and des_averia pass the extra true
			// argument.
			ExchangeVariable []avSimpleDefinitions = {
				new ExchangeVariable_String("tipo_averia", "Tipo_averia", true),
				new ExchangeVariable_String("des_averia", "Des_Averia", true),
				new ExchangeVariable_String("cod_grupo_tecnico", "Grupo_Tecnico"),
				new ExchangeVariable_Long("flg_parada", "flg_parada")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

			ExchangeStructure []auDefinitions = {
				new AveriaData()
			};

			// This complex base index is kept apart from the simple one, so getAveriaData finds
			// its slot at plus 0 whatever the number of simple fields.
			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}

		public CenManMlNewFailureType() {
			this("CenMan_Ml_New_Failure_Type", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData getAveriaData() throws InvalidRequest {
			ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
			ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData st = 
				(ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData) structTemp.readInstance(0);
			return st;
		}
		public String getTipoAveria() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public String getDesAveria() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getCodGrupoTecnico() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public Long getFlgParada() throws InvalidRequest {
			// Offset 3 is flg_parada, the one Long definition in the array, so the Long cast
			// matches. The three getters before it cast to String.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
	

		public static class AveriaData extends ExchangeStructure{
		
		   private int nInitialComplexDefinition;

			protected AveriaData(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);

				ExchangeStructure []auDefinitions = {
					new TipoAveriaData()
				};

				nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

			}


			public AveriaData() {
				this("averia_data", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public int getTipoAveriaDataCount() throws InvalidRequest {
				// Use this count with getTipoAveriaData by looping i from 0 up to the count minus
				// one.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData getTipoAveriaData(int i) throws InvalidRequest {
				ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
				// i goes to readInstance unchecked here.
				ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData st = (ICenManMlNewFailureTypeRequest.CenManMlNewFailureType.AveriaData.TipoAveriaData) structTemp.readInstance(i);
				return st;
			}

	
			public static class TipoAveriaData extends ExchangeStructure{
		
			   private int nInitialSimpleDefinition;

				protected TipoAveriaData(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);

					// The offsets are 0 Cod_Sintoma, 1 Cod_Efecto, 2 Cod_Causa, 3 Cod_Ac_Correc.
					// For example, getCodSintoma reads plus 0 here but plus 1 in the modify
					// request, where Accion comes first.
					ExchangeVariable []avSimpleDefinitions = {
						new ExchangeVariable_String("Cod_Sintoma", "Cod_Sintoma"),
						new ExchangeVariable_String("Cod_Efecto", "Cod_Efecto"),
						new ExchangeVariable_String("Cod_Causa", "Cod_Causa"),
						new ExchangeVariable_String("Cod_Ac_Correc", "Cod_Ac_Correc")
					};

					nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

				}
				public TipoAveriaData() {
					// false and true reach the superclass as true then false, because its call
					// lists bMandatory before bRepeatable.
					this("Tipo_Averia_Data", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public String getCodSintoma() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public String getCodEfecto() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public String getCodCausa() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public String getCodAcCorrec() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}

			}
	
		}
	}
	
}
