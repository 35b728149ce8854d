/*
 * Describes the incoming request for inserting an offer as a tree of exchange structures that are
 * read through typed getters. The root __CenManRpInsertOffer__ holds one InsertOffer, and
 * InsertOffer holds five children: Global with scalar data, and four list holders (Ots,
 * Contractors, Uuoos, OferCuadros), each wrapping one element type with one or two fields. Every
 * constructor registers its children with appendSimpleDefinitions or appendComplexDefinitions and
 * keeps the returned base index, and every getter adds a fixed slot number to that base. The list
 * holders expose a count and an indexed getter, while single children are read as instance 0.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManRpInsertOfferRequest extends Request, IValidable {

	public InsertOffer getInsertOffer() throws InvalidRequest;

	public static class __CenManRpInsertOffer__ extends ExchangeStructure {

		/**
		 * Base index of this structure's complex definitions; getInsertOffer adds 0 to it.
		 */
		private int nInitialComplexDefinition;

		protected __CenManRpInsertOffer__(
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory) {
			// The flags are passed on as mandatory then repeatable, the reverse of the parameter
			// order above.
			super(strName, bMandatory, bRepeatable);
			
			final int nComplexStructureCount = 1;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
			// Creating an InsertOffer here builds the whole definition tree beneath it, because
			// each child constructor in turn creates its own children.
			complexDefinitions[0] = new InsertOffer();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public /* constructor */ __CenManRpInsertOffer__() {
			this("cenMan_rp_insertOffer", false, false);
			// The arranger is attached only after all definitions have been appended by this(...).
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Reads instance 0 of the single InsertOffer definition; any InvalidRequest raised by the
		 * framework reaches the caller.
		 */
		public InsertOffer getInsertOffer() throws InvalidRequest {
			return (
				(InsertOffer) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	public static class InsertOffer extends ExchangeStructure {

		/**
		 * Base index for the five child definitions; each getter below adds its slot number, 0 to
		 * 4.
		 */
		private int nInitialComplexDefinition;

		protected InsertOffer(
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			final int nComplexStructureCount = 5;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
			// This assignment order fixes the getter offsets: Global 0, Ots 1, Contractors 2,
			// Uuoos 3, OferCuadros 4. Inserting a child in the middle shifts every later getter.
			complexDefinitions[0] = new Global();
			complexDefinitions[1] = new Ots();
			complexDefinitions[2] = new Contractors();
			complexDefinitions[3] = new Uuoos();
			complexDefinitions[4] = new OferCuadros();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public /* constructor */ InsertOffer() {
			this("insertOffer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Global getGlobal() throws InvalidRequest {
			return (
				(Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}

		public Ots getOts() throws InvalidRequest {
			return (
				(Ots) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
		}

		public Contractors getContractors() throws InvalidRequest {
			return (
				(Contractors) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
		}

		public Uuoos getUuoos() throws InvalidRequest {
			return (
				(Uuoos) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
		}

		/**
		 * Slot 4, the last of the five children, is OferCuadros.
		 */
		public OferCuadros getOferCuadros() throws InvalidRequest {
			return (
				(OferCuadros) readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
		}

		/**
		 * Flat block of thirteen scalar fields (strings, longs, one date and two booleans); each
		 * getter casts to the Java type of the ExchangeVariable subtype declared at its slot.
		 */
		public static class Global extends ExchangeStructure {

			/**
			 * Base index for the thirteen simple definitions; getters add 0 to 12.
			 */
			private int nInitialSimpleDefinition;

			protected Global(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// This count must equal the number of assignments below (slots 0 to 12), or the
				// array is either left short or overrun.
				final int nSimpleStructureCount = 13;

				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
				// Only cod_oferta, des_oferta, id_revision and fec_limite pass a third argument of
				// true; the other nine do not.
				simpleDefinitions[0] = new ExchangeVariable_String("cod_oferta", "COD_OFERTA", true);
				simpleDefinitions[1] = new ExchangeVariable_String("des_oferta", "DES_OFERTA", true);
				simpleDefinitions[2] = new ExchangeVariable_String("des_oferta_x", "DES_OFERTA_X");
				simpleDefinitions[3] = new ExchangeVariable_String("cod_serv_ejec", "COD_SERV_EJEC");
				simpleDefinitions[4] = new ExchangeVariable_String("expediente", "EXPEDIENTE");
				simpleDefinitions[5] = new ExchangeVariable_Long("id_revision", "ID_REVISION", true);
				// fec_limite is a date variable, so getFecLimite casts to java.util.Date.
				simpleDefinitions[6] = new ExchangeVariable_Date("fec_limite", "FEC_LIMITE", true);
				simpleDefinitions[7] = new ExchangeVariable_String("e_mail", "E_MAIL");
				simpleDefinitions[8] = new ExchangeVariable_Long("id_secuencial_elementos", "offer connection node");
				simpleDefinitions[9] = new ExchangeVariable_String("cod_cuadro", "COD_CUADRO");
				simpleDefinitions[10] = new ExchangeVariable_String("descripcion", "DESCRIPCION");
				// The two flags are boolean variables, and their getters return the boxed Boolean
				// type.
				simpleDefinitions[11] = new ExchangeVariable_Boolean("flg_duplicado", "FLG_DUPLICADO");
				simpleDefinitions[12] = new ExchangeVariable_Boolean("flg_generico", "FLG_GENERICO");

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public /* constructor */ Global() {
				this("global", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public String getCodOferta() throws InvalidRequest {
				// readFieldValue returns a plain object, so the cast here must match the
				// ExchangeVariable_String at slot 0; reordering the definitions would make this
				// cast fail.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public String getDesOferta() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public String getDesOfertaX() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public String getCodServEjec() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public String getExpediente() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public Long getIdRevision() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public Date getFecLimite() throws InvalidRequest {
				// Slot 6 is the ExchangeVariable_Date, hence the Date cast.
				return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}

			public String getEMail() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
			}

			public Long getIdSecuencialElementos() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
			}

			public String getCodCuadro() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
			}

			public String getDescripcion() throws InvalidRequest {
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
			}

			public Boolean getFlgDuplicado() throws InvalidRequest {
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
			}

			public Boolean getFlgGenerico() throws InvalidRequest {
				// Slot 12 is the last definition; another getter would need both a new definition
				// and a larger count.
				return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
			}

		} // Global

		/**
		 * Wrapper around a list of Ot entries: it has one complex definition and exposes the
		 * instance count and access by ordinal, rather than one fixed instance.
		 */
		public static class Ots extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected Ots(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				final int nComplexStructureCount = 1;

				ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
				complexDefinitions[0] = new Ot();

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public /* constructor */ Ots() {
				this("ots", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Number of Ot instances present, read from the single complex definition at slot 0.
			 */
			public int getOtCount() throws InvalidRequest {
				return (
					readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
			}

			/**
			 * nBackOrdinal is handed straight to readInstance with no range check here; getOtCount
			 * gives the number of instances.
			 */
			public Ot getOt(int nBackOrdinal) throws InvalidRequest {
				return (
					(Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nBackOrdinal));
			}

			/**
			 * One ot element, carrying only the long id_ot.
			 */
			public static class Ot extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Ot(
						String strName, 
						boolean bRepeatable, 
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					final int nSimpleStructureCount = 1;

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
					simpleDefinitions[0] = new ExchangeVariable_Long("id_ot", "ID_OT", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public /* constructor */ Ot() {
					// Element types pass the literal flags (false, true), unlike the wrappers'
					// (false, false); through the super call they reach the superclass as (true,
					// false).
					this("ot", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
			
				public Long getIdOt() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
	
			} // Ot

		} // Ots

		/**
		 * Same wrapper pattern as Ots, here around Cont entries that each carry one contractor
		 * code.
		 */
		public static class Contractors extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected Contractors(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				final int nComplexStructureCount = 1;

				ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
				complexDefinitions[0] = new Cont();

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public /* constructor */ Contractors() {
				this("contractors", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Count of Cont instances in the single complex definition at slot 0.
			 */
			public int getContCount() throws InvalidRequest {
				return (
					readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
			}

			/**
			 * The ordinal goes straight to readInstance, with no range check at this level.
			 */
			public Cont getCont(int nBackOrdinal) throws InvalidRequest {
				return (
					(Cont) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nBackOrdinal));
			}

			public static class Cont extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Cont(
						String strName, 
						boolean bRepeatable, 
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					final int nSimpleStructureCount = 1;

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
					// cod_contratista is a long, unlike the string codes in Uuoo and Cuadro.
					simpleDefinitions[0] = new ExchangeVariable_Long("cod_contratista", "COD_CONTRATISTA", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public /* constructor */ Cont() {
					// Same element flags as Ot, reaching the superclass as (true, false).
					this("cont", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
			
				public Long getCodContratista() throws InvalidRequest {
					return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
	
			} // Cont

		} // Contractors

		/**
		 * Same wrapper pattern, around Uuoo entries that each carry one string cod_unidad_obra.
		 */
		public static class Uuoos extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected Uuoos(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				final int nComplexStructureCount = 1;

				ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
				complexDefinitions[0] = new Uuoo();

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public /* constructor */ Uuoos() {
				this("uuoos", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Count of Uuoo instances in the only complex definition.
			 */
			public int getUuooCount() throws InvalidRequest {
				return (
					readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
			}

			/**
			 * The ordinal is passed unchanged to readInstance.
			 */
			public Uuoo getUuoo(int nBackOrdinal) throws InvalidRequest {
				return (
					(Uuoo) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nBackOrdinal));
			}

			public static class Uuoo extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Uuoo(
						String strName, 
						boolean bRepeatable, 
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					final int nSimpleStructureCount = 1;

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
					simpleDefinitions[0] = new ExchangeVariable_String("cod_unidad_obra", "COD_UNIDAD_OBRA", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public /* constructor */ Uuoo() {
					// Same element flags as Ot and Cont.
					this("uuoo", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
			
				public String getCodUnidadObra() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
	
			} // Uuoo

		} // Uuoos

		/**
		 * Wrapper registered under the name ofer_cuadros around Cuadro entries; its count and
		 * getter methods use the shorter Cuadro name.
		 */
		public static class OferCuadros extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected OferCuadros(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				final int nComplexStructureCount = 1;

				ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
				complexDefinitions[0] = new Cuadro();

				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public /* constructor */ OferCuadros() {
				this("ofer_cuadros", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Count of Cuadro instances in the only complex definition.
			 */
			public int getCuadroCount() throws InvalidRequest {
				return (
					readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount());
			}

			/**
			 * The ordinal is passed unchanged to readInstance.
			 */
			public Cuadro getCuadro(int nBackOrdinal) throws InvalidRequest {
				return (
					(Cuadro) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nBackOrdinal));
			}

			/**
			 * The only element type with two fields; both are strings and both pass the third
			 * argument true.
			 */
			public static class Cuadro extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Cuadro(
						String strName, 
						boolean bRepeatable, 
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// Two slots: cod_categoria at 0 and tipo_hora at 1, matching the getter
					// offsets below.
					final int nSimpleStructureCount = 2;

					ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
					simpleDefinitions[0] = new ExchangeVariable_String("cod_categoria", "COD_CATEGORIA", true);
					simpleDefinitions[1] = new ExchangeVariable_String("tipo_hora", "TIPO_HORA", true);

					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public /* constructor */ Cuadro() {
					this("cuadro", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
			
				public String getCodCategoria() throws InvalidRequest {
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public String getTipoHora() throws InvalidRequest {
					// Slot 1 is tipo_hora, the second and last definition.
					return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
	
			} // Cuadro

		} // OferCuadros

	} // InsertOffer

}
