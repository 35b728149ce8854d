/*
 * Reads a request to download graph measurements: a root holding one Descarga_Grafica structure of
 * ten string fields. A caller gets that structure with getDescargaGrafica and reads each field
 * through its getter, which reads the slot at the saved base index plus a fixed offset. Every
 * field, including the two measurement dates and the two modification dates, comes back as a raw
 * String, with no parsing or session-based time-zone conversion, unlike the date getters of the
 * update request.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdmGraphDownloadMeasurementsRequest extends Request, IValidable {
    public DescargaGrafica getDescargaGrafica() throws InvalidRequest;

    static class __CenBdmGraphDownloadMeasurements__ extends ExchangeStructure {

        /**
         * Base index for the root's only complex child, the DescargaGrafica definition at offset
         * 0.
         */
        private int nInitialComplexDefinition;

        protected __CenBdmGraphDownloadMeasurements__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The local array shadows the inherited complexDefinitions field; only the base index
            // returned by the append is kept.
            ExchangeStructure complexDefinitions[] = {
                new DescargaGrafica()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdmGraphDownloadMeasurements__() {
            this("CenBdmGraphDownloadMeasurements", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public DescargaGrafica getDescargaGrafica() throws InvalidRequest {
            // Only instance 0 is read; no count or exists method is offered, so a caller gets
            // whatever readInstance returns or an InvalidRequest.
            return (DescargaGrafica)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
        }

    }

    static class DescargaGrafica extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected DescargaGrafica(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // The array order fixes the getter offsets 0 to 9, from Id_Descarga through
            // Pos_Subtitulo; only Id_Descarga gets the extra true argument. Inserting an entry
            // shifts every later getter.
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_String("Id_Descarga", "Id del formato de descarga", true),
                new ExchangeVariable_String("Fecha_Ini_Med", "Fecha inicio de medición"),
                new ExchangeVariable_String("Fecha_Fin_Med", "Fecha fin de medición"),
                new ExchangeVariable_String("Fecha_Ini_Mod", "Fecha inicio de modificación"),
                new ExchangeVariable_String("Fecha_Fin_Mod", "Fecha fin de modificación"),
                new ExchangeVariable_String("Titulo_Izq", "Texto del título izquierdo"),
                new ExchangeVariable_String("Titulo_Der", "Texto del título derecho"),
                new ExchangeVariable_String("Tipo_Subtitulo", "Tipo del subtítulo"),
                new ExchangeVariable_String("Subtitulo", "Texto del subtítulo"),
                new ExchangeVariable_String("Pos_Subtitulo", "Posición del subtítulo")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public DescargaGrafica() {
            this("Descarga_Grafica", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public java.lang.String getIdDescarga() throws InvalidRequest {
            // Offset 0, Id_Descarga, the first entry above.
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        public java.lang.String getFechaIniMed() throws InvalidRequest {
            // Offsets 1 and 2 hold the measurement start and end; the text is returned as sent,
            // with its format left to the caller.
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
        }

        public java.lang.String getFechaFinMed() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
        }

        public java.lang.String getFechaIniMod() throws InvalidRequest {
            // Offsets 3 and 4 hold the modification start and end, as unconverted strings.
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
        }

        public java.lang.String getFechaFinMod() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
        }

        public java.lang.String getTituloIzq() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
        }

        public java.lang.String getTituloDer() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
        }

        public java.lang.String getTipoSubtitulo() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
        }

        public java.lang.String getSubtitulo() throws InvalidRequest {
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
        }

        public java.lang.String getPosSubtitulo() throws InvalidRequest {
            // Offset 9, the tenth and last entry, Pos_Subtitulo; a field appended after it leaves
            // the other offsets unchanged.
            return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
        }

    }

}
