package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Holds only the nested list structures below. Each list wraps one child definition at offset +0,
 * with add and remove by position, and each child is a flat set of string or long fields.
 */
public interface ISincronizacionDatosResult extends Result,IValidable{

	/**
	 * A list of Tipo entries. Its only complex definition is Tipo.
	 */
	public static class ListaTiposPermRadio extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaTiposPermRadio(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Tipo()
			};

			// The returned offset is what add and remove index with. Tipo must stay the first and
			// only entry here, or offset +0 points at a different child definition.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaTiposPermRadio()
		{
			// The list itself is neither repeatable nor mandatory. Its Tipo child is built with
			// repeatable set to true.
			this("ListaTiposPermRadio", false, false);
			// This public constructor is the only one that installs an arranger, and it does so
			// after this(...) has appended the definitions. A subclass going through the protected
			// constructor gets no arranger from this class.
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addTipo(Tipo myTipo) throws InvalidResult{

			// Both add and remove resolve the definition with readFinalStructureForWrite and then
			// call updateComplexStructure on the same offset. Keep the two calls together and on
			// the same index.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myTipo);
			// complexDefinitions here is the inherited field. The constructor's array of the same
			// name is a local that only feeds appendComplexDefinitions. The stored offset plus 0
			// picks out this list's Tipo definition within the field.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		/**
		 * i is the position of the Tipo within the list.
		 */
		public void removeTipo(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		/**
		 * One entry of ListaTiposPermRadio, with three string fields: codigo, descripcion and
		 * cod_idioma.
		 */
		public static class Tipo extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Tipo(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				// Setters address fields by offset plus position: codigo is +0, descripcion +1 and
				// cod_idioma +2. Reordering or inserting entries here changes which field each
				// setter writes.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Tipo()
			{
				// Repeatable and not mandatory, so the parent list can hold several of these.
				this("Tipo", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				// Each setter writes the value and then calls updateSimpleStructure for the same
				// definition. Both calls must use the same offset.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * Same layout as ListaTiposPermRadio, with Estado as the single child definition at offset +0.
	 */
	public static class ListaEstadosPermRadio extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaEstadosPermRadio(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Estado()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaEstadosPermRadio()
		{
			this("ListaEstadosPermRadio", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEstado(Estado myEstado) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEstado);
			// Uses the inherited complexDefinitions field at the offset stored by the constructor.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEstado(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class Estado extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Estado(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2. The setters below
				// depend on this order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Estado()
			{
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * Same layout as the other lists. Its Estado is its own nested class, not the one in
	 * ListaEstadosPermRadio.
	 */
	public static class ListaEstadosPCI extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaEstadosPCI(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new Estado()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaEstadosPCI()
		{
			this("ListaEstadosPCI", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEstado(Estado myEstado) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEstado);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEstado(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		/**
		 * This Estado is a separate nested type from ListaEstadosPermRadio.Estado, although the
		 * fields are identical. addEstado here accepts only this type, so instances cannot be
		 * passed between the two lists.
		 */
		public static class Estado extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected Estado(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2, matching the setters
				// below.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public Estado()
			{
				this("Estado", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of SMotivo entries, with SMotivo as the only child definition at offset +0.
	 */
	public static class ListaSemafMotivo extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaSemafMotivo(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new SMotivo()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaSemafMotivo()
		{
			this("ListaSemafMotivo", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addSMotivo(SMotivo mySMotivo) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(mySMotivo);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeSMotivo(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class SMotivo extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected SMotivo(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, semaforo +1 and motivo +2. setSemaforo and setMotivo
				// depend on this order.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo","",true),
						new ExchangeVariable_String("semaforo",""),
						new ExchangeVariable_String("motivo","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public SMotivo()
			{
				// The element is named sMotivo with a lowercase s, unlike the class name. Anything
				// matching this element by name has to use sMotivo.
				this("sMotivo", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setSemaforo(String mySemaforo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],mySemaforo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setMotivo(String myMotivo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myMotivo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of ImageEpi entries, with ImageEpi as the only child definition at offset +0.
	 */
	public static class ListImagesEPIS extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListImagesEPIS(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new ImageEpi()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListImagesEPIS()
		{
			this("ListImagesEPIS", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addImageEpi(ImageEpi myImageEpi) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myImageEpi);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeImageEpi(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class ImageEpi extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected ImageEpi(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// id_image is a long variable, which is why setIdImage takes a Long rather than a
				// String. Offsets are id_image +0, cod_docum +1 and nombre_fichero +2.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_image","Identificador del documento en vigor de Gestion Documental",true),
						new ExchangeVariable_String("cod_docum","Codigo del documento",true),
						new ExchangeVariable_String("nombre_fichero","Nombre del fichero",true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public ImageEpi()
			{
				this("ImageEpi", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setIdImage(Long myIdImage) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myIdImage);
				// Writes id_image at offset +0.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setCodDocum(String myCodDocum) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myCodDocum);
				// Writes cod_docum at offset +1.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setNombreFichero(String myNombreFichero) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myNombreFichero);
				// Writes nombre_fichero at offset +2.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}



	/**
	 * A list of EtiquetaTransi entries, with EtiquetaTransi as the only child definition at offset
	 * +0.
	 */
	public static class ListEtiquetasTransi extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListEtiquetasTransi(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new EtiquetaTransi()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListEtiquetasTransi()
		{
			this("ListEtiquetasTransi", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addEtiquetaTransi(EtiquetaTransi myEtiquetaTransi) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myEtiquetaTransi);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeEtiquetaTransi(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class EtiquetaTransi extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected EtiquetaTransi(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Only two fields are defined, so only offsets +0 and +1 exist, and there is no
				// cod_idioma setter.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public EtiquetaTransi()
			{
				this("EtiquetaTransi", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			}
	}



	/**
	 * A list of ValoresCom entries, with ValoresCom as the only child definition at offset +0.
	 */
	public static class ListaValoresCom extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaValoresCom(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new ValoresCom()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaValoresCom()
		{
			this("ListaValoresCom", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addValoresCom(ValoresCom myValoresCom) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myValoresCom);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeValoresCom(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class ValoresCom extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected ValoresCom(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Two fields at offsets codigo +0 and descripcion +1. Adding a third here needs a
				// matching setter at +2.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public ValoresCom()
			{
				this("ValoresCom", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			}
	}



	/**
	 * A list of MensajesCambPaso entries, with MensajesCambPaso as the only child definition at
	 * offset +0.
	 */
	public static class ListaMensajesCambPaso extends ExchangeStructure3{


		private int		nInitialComplexDefinition;

		protected ListaMensajesCambPaso(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bRepeatable,bMandatory);
			ExchangeStructure[] complexDefinitions = {
					new MensajesCambPaso()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public ListaMensajesCambPaso()
		{
			this("ListaMensajesCambPaso", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		public void addMensajesCambPaso(MensajesCambPaso myMensajesCambPaso) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(myMensajesCambPaso);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}


		public void removeMensajesCambPaso(int i) throws InvalidResult{

			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(i);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);

		}




		

		public static class MensajesCambPaso extends ExchangeStructure3{


			private int		nInitialSimpleDefinition;

			protected MensajesCambPaso(String strName,boolean bRepeatable,boolean bMandatory)
			{
				super(strName,bRepeatable,bMandatory);
				// Offsets are codigo +0, descripcion +1 and cod_idioma +2, matching the setters
				// below.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("codigo",""),
						new ExchangeVariable_String("descripcion",""),
						new ExchangeVariable_String("cod_idioma","")
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}


			
			public MensajesCambPaso()
			{
				this("MensajesCambPaso", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));

			}

			


			/***** set methods *****/

			public void setCodigo(String myCodigo) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myCodigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}


			public void setDescripcion(String myDescripcion) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myDescripcion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}


			public void setCodIdioma(String myCodIdioma) throws InvalidResult
			{	writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],myCodIdioma);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}


			}
	}


}
