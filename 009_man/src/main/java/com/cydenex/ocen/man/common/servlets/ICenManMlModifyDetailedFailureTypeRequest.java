/*
 * Describes the incoming request to modify a failure type in detail, read through a tree of
 * exchange structures. A wrapper holds one CenmanMlModifyDetailedFailureType. That structure has
 * five simple fields and one complex slot, which holds an AveriaData listing TipoAveriaData
 * entries. Callers walk down the tree with getters: wrapper, then main structure, then AveriaData,
 * then each TipoAveriaData by index below getTipoAveriaDataCount. Every getter reads at a base
 * index saved when its definitions were appended, so the order of each definition array fixes the
 * offsets.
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

public interface ICenManMlModifyDetailedFailureTypeRequest extends Request, IValidable{

	public ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType getCenmanMlModifyDetailedFailureType() throws InvalidRequest;

	public static class __CenManMlModifyDetailedFailureType__ extends ExchangeStructure{
		
	   private int nInitialComplexDefinition;

		protected __CenManMlModifyDetailedFailureType__(String strName, boolean bRepeatable, boolean bMandatory) {

			// The superclass receives the flags as name, bMandatory, bRepeatable, which is the
			// reverse of this constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure []auDefinitions = {
				new CenmanMlModifyDetailedFailureType()
			};

			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}
		public __CenManMlModifyDetailedFailureType__() {
			this("CenManMlModifyDetailedFailureType", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType getCenmanMlModifyDetailedFailureType() throws InvalidRequest {
			ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
			// Only instance 0 is read. The cast relies on the definition appended in the
			// constructor being a CenmanMlModifyDetailedFailureType.
			ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType st = (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType) structTemp.readInstance(0);
			return st;

		}
	}

	public static class CenmanMlModifyDetailedFailureType extends ExchangeStructure{
		
	   private int nInitialSimpleDefinition;
	   private int nInitialComplexDefinition;

		protected CenmanMlModifyDetailedFailureType(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// The getters read simpleDefinitions at base plus position: 0 id_averia, 1 des_averia,
			// 2 cod_grupo_tecnico, 3 flg_parada, 4 optimist_lock. Inserting a field shifts every
			// later offset. Only id_averia and optimist_lock pass the extra true argument.
			ExchangeVariable []avSimpleDefinitions = {
				new ExchangeVariable_Long("id_averia", "Id_averia", true),
				new ExchangeVariable_String("des_averia", "Des_Averia"),
				new ExchangeVariable_String("cod_grupo_tecnico", "Grupo_Tecnico"),
				new ExchangeVariable_Long("flg_parada", "flg_parada"),
				new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

			ExchangeStructure []auDefinitions = {
				new AveriaData()
			};

			// Simple and complex definitions keep separate base indices in separate fields. The
			// AveriaData slot is therefore found at nInitialComplexDefinition plus 0, whatever the
			// number of simple fields.
			nInitialComplexDefinition = appendComplexDefinitions(auDefinitions);

		}

		public CenmanMlModifyDetailedFailureType() {
			this("Cenman_Ml_Modify_Detailed_Failure_Type", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData getAveriaData() throws InvalidRequest {
			ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
			ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData st = 
				(ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData) structTemp.readInstance(0);
			return st;
		}
		public Long getIdAveria() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public String getDesAveria() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getCodGrupoTecnico() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public Long getFlgParada() throws InvalidRequest {
			// Offset 3 is the fourth array entry, flg_parada, an ExchangeVariable_Long, so the
			// Long cast matches the definition.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			// Offset 4 is the last entry, optimist_lock. Adding a field before it in the array
			// would make this getter read the wrong value.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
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
			/**
			 * Use this count with getTipoAveriaData by looping i from 0 up to the count minus one.
			 * For example, a count of 3 gives indices 0, 1 and 2.
			 */
			public int getTipoAveriaDataCount() throws InvalidRequest {
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			public ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData getTipoAveriaData(int i) throws InvalidRequest {
				ExchangeStructure structTemp = readFinalStructureForRead(nInitialComplexDefinition + 0);
				// i is passed straight to readInstance with no range check here, so a value
				// outside the count is handled only by the framework.
				ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData st = (ICenManMlModifyDetailedFailureTypeRequest.CenmanMlModifyDetailedFailureType.AveriaData.TipoAveriaData) structTemp.readInstance(i);
				return st;
			}

	
			public static class TipoAveriaData extends ExchangeStructure{
		
			   private int nInitialSimpleDefinition;

				protected TipoAveriaData(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bMandatory, bRepeatable);

					// These are five String fields at offsets 0 to 4, with Accion first. The
					// new-failure request has no Accion, so its same-named getters use offsets one
					// lower.
					ExchangeVariable []avSimpleDefinitions = {
						new ExchangeVariable_String("Accion", "Acción"),
						new ExchangeVariable_String("Cod_Sintoma", "Cod_Sintoma"),
						new ExchangeVariable_String("Cod_Efecto", "Cod_Efecto"),
						new ExchangeVariable_String("Cod_Causa", "Cod_Causa"),
						new ExchangeVariable_String("Cod_Ac_Correc", "Cod_Ac_Correc")
					};

					nInitialSimpleDefinition = appendSimpleDefinitions(avSimpleDefinitions);

				}
				public TipoAveriaData() {
					// bRepeatable false and bMandatory true reach the superclass as true then
					// false, because of the swapped order in the super call.
					this("Tipo_Averia_Data", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}


				public String getAccion() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				public String getCodSintoma() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
				public String getCodEfecto() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
				public String getCodCausa() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
				}
				public String getCodAcCorrec() throws InvalidRequest {
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
				}

			}
	
		}
	}
	
}
