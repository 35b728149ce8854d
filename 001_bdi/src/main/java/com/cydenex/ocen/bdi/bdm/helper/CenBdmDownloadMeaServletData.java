/*
 * Holds the settings of one measurement download as mutable fields, most of them paired with a
 * boolean flag that records whether a value has been supplied. Every flag starts true. Each setter
 * stores its value and clears the flag, the matching init method restores both defaults, and the
 * IsNull getters let callers tell "never set" apart from a stored 0 or a stored value equal to the
 * default. Most String and Timestamp setters skip null arguments, while long setters always accept
 * their value. convertToServerDate rewrites the four stored timestamps through the shared time
 * zone helper for one user, and toString builds a short text summary.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import java.sql.Timestamp;
import java.util.ArrayList;

public class CenBdmDownloadMeaServletData {
    /**
     * Each value below is followed by a flag named after it. The flag stays true until a setter
     * runs and is true again after the matching init method, so for lIdDownload the pair (0, true)
     * means unset and (0, false) means a stored 0.
     */
    private long lIdDownload = 0L;
    private boolean bIdDownloadNull = true;
    private String sDesDownload = null;
    private boolean bDesDownloadNull = true;
    /**
     * These four Timestamps are the only fields convertToServerDate changes; any of them still
     * null is left null there.
     */
    private Timestamp dtDateStartMea = null;
    private boolean bDateStartMeaNull = true;
    private Timestamp dtDateEndMea = null;
    private boolean bDateEndMeaNull = true;
    private Timestamp dtDateStartMod = null;
    private boolean bDateStartModNull = true;
    private Timestamp dtDateEndMod = null;
    private boolean bDateEndModNull = true;
    private String sSepField = null;
    private boolean bSepFieldNull = true;
    private String sForFecha = null;
    private boolean bForFechaNull = true;
    private String sSepDec = null;
    private boolean bSepDecNull = true;
    private String sSepThou = null;
    private boolean bSepThouNull = true;
    private String sTypeFile = null;
    private boolean bTypeFileNull = true;
    /**
     * Kept as a long, not a boolean. The class accepts any long here and in lConcatFecha,
     * lEnviarFichero, lEncripta, lAplicaCript and lTransformaPdf, and gives no meaning to
     * particular values.
     */
    private long lIncludeHeader = 0L;
    private boolean bIncludeHeaderNull = true;
    private long lIdServidor = 0L;
    private boolean bIdServidorNull = true;
    private String sNombreFichero = null;
    private boolean bNombreFicheroNull = true;
    private long lConcatFecha = 0L;
    private boolean bConcatFechaNull = true;
    private long lEnviarFichero = 0L;
    private boolean bEnviarFicheroNull = true;
    private String sCorreo = null;
    private boolean bCorreoNull = true;
    private String sCorreoNotif = null;
    private boolean bCorreoNotifNull = true;
    private long lIdDesProg = 0L;
    private boolean bIdDesProgNull = true;
    private String sTipoDescarga = null;
    private boolean bTipoDescargaNull = true;
    private String sTipoFormato = null;
    private boolean bTipoFormatoNull = true;
    private String sFormatoPre = null;
    private boolean bFormatoPreNull = true;
    private String sRedondeo = null;
    private boolean bRedondeoNull = true;
    private String sNumDec = null;
    private boolean bNumDecNull = true;
    private String sTituloIzq = null;
    private boolean bTituloIzqNull = true;
    private String sTituloDer = null;
    private boolean bTituloDerNull = true;
    private String sTipoSubtitulo = null;
    private boolean bTipoSubtituloNull = true;
    private String sSubtitulo = null;
    private boolean bSubtituloNull = true;
    private String sPosSubtitulo = null;
    private boolean bPosSubtituloNull = true;
    private long lAncho = 0L;
    private boolean bAnchoNull = true;
    private long lAlto = 0L;
    private boolean bAltoNull = true;
    /**
     * Only carried by this object; nothing in this class compares or increments it.
     */
    private long lOptimistLock = 0L;
    private boolean bOptimistLockNull = true;
    private String sPeriodicidad = null;
    private boolean bPeriodicidadNull = true;
    private String sPerAnual = null;
    private boolean bPerAnualNull = true;
    private long lPerMensual = 0L;
    private boolean bPerMensualNull = true;
    private String sPerSemanal = null;
    private boolean bPerSemanalNull = true;
    private long lPerDiario = 0L;
    private boolean bPerDiarioNull = true;
    private String sTipoFechaMed = null;
    private boolean bTipoFechaMedNull = true;
    private String sTipoFechaMod = null;
    private boolean bTipoFechaModNull = true;
    /**
     * From here to sTipoTruncHastaMod the fields form four groups of the same shape: Desde and
     * Hasta, each for Med and for Mod. Each group has five long offsets (Anio, Mes, Dia, Hora,
     * Min) and one String trunc type, and every one of them has its own flag.
     */
    private long lOffsetAnioDesdeMed = 0L;
    private boolean bOffsetAnioDesdeMedNull = true;
    private long lOffsetMesDesdeMed = 0L;
    private boolean bOffsetMesDesdeMedNull = true;
    private long lOffsetDiaDesdeMed = 0L;
    private boolean bOffsetDiaDesdeMedNull = true;
    private long lOffsetHoraDesdeMed = 0L;
    private boolean bOffsetHoraDesdeMedNull = true;
    private long lOffsetMinDesdeMed = 0L;
    private boolean bOffsetMinDesdeMedNull = true;
    private String sTipoTruncDesdeMed = null;
    private boolean bTipoTruncDesdeMedNull = true;
    private long lOffsetAnioHastaMed = 0L;
    private boolean bOffsetAnioHastaMedNull = true;
    private long lOffsetMesHastaMed = 0L;
    private boolean bOffsetMesHastaMedNull = true;
    private long lOffsetDiaHastaMed = 0L;
    private boolean bOffsetDiaHastaMedNull = true;
    private long lOffsetHoraHastaMed = 0L;
    private boolean bOffsetHoraHastaMedNull = true;
    private long lOffsetMinHastaMed = 0L;
    private boolean bOffsetMinHastaMedNull = true;
    private String sTipoTruncHastaMed = null;
    private boolean bTipoTruncHastaMedNull = true;
    private long lOffsetAnioDesdeMod = 0L;
    private boolean bOffsetAnioDesdeModNull = true;
    private long lOffsetMesDesdeMod = 0L;
    private boolean bOffsetMesDesdeModNull = true;
    private long lOffsetDiaDesdeMod = 0L;
    private boolean bOffsetDiaDesdeModNull = true;
    private long lOffsetHoraDesdeMod = 0L;
    private boolean bOffsetHoraDesdeModNull = true;
    private long lOffsetMinDesdeMod = 0L;
    private boolean bOffsetMinDesdeModNull = true;
    private String sTipoTruncDesdeMod = null;
    private boolean bTipoTruncDesdeModNull = true;
    private long lOffsetAnioHastaMod = 0L;
    private boolean bOffsetAnioHastaModNull = true;
    private long lOffsetMesHastaMod = 0L;
    private boolean bOffsetMesHastaModNull = true;
    private long lOffsetDiaHastaMod = 0L;
    private boolean bOffsetDiaHastaModNull = true;
    private long lOffsetHoraHastaMod = 0L;
    private boolean bOffsetHoraHastaModNull = true;
    private long lOffsetMinHastaMod = 0L;
    private boolean bOffsetMinHastaModNull = true;
    private String sTipoTruncHastaMod = null;
    private boolean bTipoTruncHastaModNull = true;
    /**
     * lEncripta is reset by initAll, unlike the three flagged fields declared after it.
     */
    private long lEncripta = 0L;
    private boolean bEncriptaNull = true;
    /**
     * sEnteDestinatario, lAplicaCript and lTransformaPdf keep their values and flags across
     * initAll. An instance reused after initAll still reports whatever was set on them before.
     */
    private String sEnteDestinatario = null;
    private boolean bEnteDestinatarioNull = true;
    private long lAplicaCript = 0L;
    private boolean bAplicaCriptNull = true;
    private long lTransformaPdf = 0L;
    private boolean bTransformaPdfNull = true;
    /**
     * Raw ArrayList stored by reference; setMeasurement assigns the caller's list directly, and
     * this class fixes no element type.
     */
    private ArrayList lstMeasurement = null;
    private boolean bMeasurementNull = true;
    /**
     * Has a flag, but setError clears it even for a null argument, unlike the guarded String
     * setters.
     */
    private String sError = null;
    private boolean bErrorNull = true;
    /**
     * Has no flag and no init method, and initAll leaves it as it is.
     */
    private String sCodUserAct = null;
    /**
     * Starts at -1 rather than 0, has no flag, and is untouched by initAll, so only
     * setIdSecuencialElementos changes it.
     */
    private long idSecuencialElementos = -1L;

    public String getsCodUserAct() {
        return this.sCodUserAct;
    }

    /**
     * No null guard: unlike the flagged String setters, a null argument here overwrites any
     * earlier value.
     */
    public void setsCodUserAct(String sCodUserAct) {
        this.sCodUserAct = sCodUserAct;
    }

    public long getIdSecuencialElementos() {
        return this.idSecuencialElementos;
    }

    /**
     * Any long is stored as given. Because -1 is also the starting value, a caller cannot tell an
     * explicit -1 from a value that was never set.
     */
    public void setIdSecuencialElementos(long idSecuencialElementos) {
        this.idSecuencialElementos = idSecuencialElementos;
    }

    /**
     * These IsNull getters for the three fields declared after lEncripta sit apart from the main
     * IsNull block further down, but they read the same kind of flag.
     */
    public boolean getAplicaCriptIsNull() {
        return this.bAplicaCriptNull;
    }

    public boolean getEnteDestinatarioIsNull() {
        return this.bEnteDestinatarioNull;
    }

    public boolean getTransformaPdfIsNull() {
        return this.bTransformaPdfNull;
    }

    /**
     * Returns 0 both when nothing was set and when 0 was stored; getAplicaCriptIsNull tells the
     * two apart.
     */
    public long getAplicaCript() {
        return this.lAplicaCript;
    }

    /**
     * Clears the flag for every value. After setAplicaCript(0), getAplicaCriptIsNull returns false
     * even though the value equals the default.
     */
    public void setAplicaCript(long aplicaCript) {
        this.lAplicaCript = aplicaCript;
        this.bAplicaCriptNull = false;
    }

    public long getTransformaPdf() {
        return this.lTransformaPdf;
    }

    /**
     * Same rule as setAplicaCript: the flag is cleared unconditionally, 0 and negative values
     * included.
     */
    public void setTransformaPdf(long transformaPdf) {
        this.lTransformaPdf = transformaPdf;
        this.bTransformaPdfNull = false;
    }

    public String getEnteDestinatario() {
        return this.sEnteDestinatario;
    }

    /**
     * A null argument is ignored. After setEnteDestinatario("A") then setEnteDestinatario(null),
     * the field still holds "A" and the flag stays false; initAll does not reset it either.
     */
    public void setEnteDestinatario(String enteDestinatario) {
        if (enteDestinatario != null) {
            this.sEnteDestinatario = enteDestinatario;
            this.bEnteDestinatarioNull = false;
        }

    }

    /**
     * Long setters have no guard, so setIdDownload(0) marks the id as set. Only initIdDownload or
     * initAll marks it unset again.
     */
    public void setIdDownload(long lData) {
        this.lIdDownload = lData;
        this.bIdDownloadNull = false;
    }

    /**
     * Because null is skipped, this method cannot clear a description; initDesDownload restores
     * both the null field and the true flag.
     */
    public void setDesDownload(String sData) {
        if (sData != null) {
            this.sDesDownload = sData;
            this.bDesDownloadNull = false;
        }

    }

    /**
     * Stores the caller's Timestamp reference itself. Later changes the caller makes to that
     * object show here until convertToServerDate swaps in a new Timestamp.
     */
    public void setDateStartMea(Timestamp dtData) {
        if (dtData != null) {
            this.dtDateStartMea = dtData;
            this.bDateStartMeaNull = false;
        }

    }

    /**
     * Since null is skipped, each date field is non-null exactly when its flag is false. That is
     * why convertToServerDate can test the field instead of the flag.
     */
    public void setDateEndMea(Timestamp dtData) {
        if (dtData != null) {
            this.dtDateEndMea = dtData;
            this.bDateEndMeaNull = false;
        }

    }

    public void setDateStartMod(Timestamp dtData) {
        if (dtData != null) {
            this.dtDateStartMod = dtData;
            this.bDateStartModNull = false;
        }

    }

    /**
     * Together with setDateStartMod this fills the Mod pair of dates. Neither this pair nor the
     * Mea pair is checked here for start coming before end.
     */
    public void setDateEndMod(Timestamp dtData) {
        if (dtData != null) {
            this.dtDateEndMod = dtData;
            this.bDateEndModNull = false;
        }

    }

    /**
     * Any non-null String is kept as given, including an empty one, which counts as set.
     */
    public void setSepField(String sData) {
        if (sData != null) {
            this.sSepField = sData;
            this.bSepFieldNull = false;
        }

    }

    /**
     * Stored as raw text; this class does no parsing or checking of the pattern.
     */
    public void setForFecha(String sData) {
        if (sData != null) {
            this.sForFecha = sData;
            this.bForFechaNull = false;
        }

    }

    /**
     * The decimal and thousands separators are stored independently; nothing here prevents both
     * from holding the same text.
     */
    public void setSepDec(String sData) {
        if (sData != null) {
            this.sSepDec = sData;
            this.bSepDecNull = false;
        }

    }

    public void setSepThou(String sData) {
        if (sData != null) {
            this.sSepThou = sData;
            this.bSepThouNull = false;
        }

    }

    /**
     * Stored as free text; the class does not check it against any list of types.
     */
    public void setTypeFile(String sData) {
        if (sData != null) {
            this.sTypeFile = sData;
            this.bTypeFileNull = false;
        }

    }

    /**
     * setIncludeHeader(0) and setIncludeHeader(1) both clear the flag; only the stored long
     * differs.
     */
    public void setIncludeHeader(long lData) {
        this.lIncludeHeader = lData;
        this.bIncludeHeaderNull = false;
    }

    /**
     * Any long is taken as the server id, with no lookup or range check in this class.
     */
    public void setIdServidor(long lData) {
        this.lIdServidor = lData;
        this.bIdServidorNull = false;
    }

    public void setNombreFichero(String sData) {
        if (sData != null) {
            this.sNombreFichero = sData;
            this.bNombreFicheroNull = false;
        }

    }

    /**
     * Same unguarded long pattern: the value is stored and the flag cleared, whatever the number.
     */
    public void setConcatFecha(long lData) {
        this.lConcatFecha = lData;
        this.bConcatFechaNull = false;
    }

    public void setEnviarFichero(long lData) {
        this.lEnviarFichero = lData;
        this.bEnviarFicheroNull = false;
    }

    /**
     * Kept exactly as given; no address format is checked here, and an empty String counts as set.
     */
    public void setCorreo(String sData) {
        if (sData != null) {
            this.sCorreo = sData;
            this.bCorreoNull = false;
        }

    }

    public void setCorreoNotif(String sData) {
        if (sData != null) {
            this.sCorreoNotif = sData;
            this.bCorreoNotifNull = false;
        }

    }

    /**
     * Unlike setAplicaCript, the value and flag set here are reset by initAll.
     */
    public void setEncripta(long lData) {
        this.lEncripta = lData;
        this.bEncriptaNull = false;
    }

    public void setIdDesProg(long lData) {
        this.lIdDesProg = lData;
        this.bIdDesProgNull = false;
    }

    /**
     * Follows the null-skipping String rule; toString prints this field, showing null when unset.
     */
    public void setTipoDescarga(String sData) {
        if (sData != null) {
            this.sTipoDescarga = sData;
            this.bTipoDescargaNull = false;
        }

    }

    public void setTipoFormato(String sData) {
        if (sData != null) {
            this.sTipoFormato = sData;
            this.bTipoFormatoNull = false;
        }

    }

    public void setFormatoPre(String sData) {
        if (sData != null) {
            this.sFormatoPre = sData;
            this.bFormatoPreNull = false;
        }

    }

    public void setRedondeo(String sData) {
        if (sData != null) {
            this.sRedondeo = sData;
            this.bRedondeoNull = false;
        }

    }

    /**
     * Kept as a String, so any text is accepted and nothing here parses it as a number.
     */
    public void setNumDec(String sData) {
        if (sData != null) {
            this.sNumDec = sData;
            this.bNumDecNull = false;
        }

    }

    public void setTituloIzq(String sData) {
        if (sData != null) {
            this.sTituloIzq = sData;
            this.bTituloIzqNull = false;
        }

    }

    public void setTituloDer(String sData) {
        if (sData != null) {
            this.sTituloDer = sData;
            this.bTituloDerNull = false;
        }

    }

    public void setTipoSubtitulo(String sData) {
        if (sData != null) {
            this.sTipoSubtitulo = sData;
            this.bTipoSubtituloNull = false;
        }

    }

    public void setSubtitulo(String sData) {
        if (sData != null) {
            this.sSubtitulo = sData;
            this.bSubtituloNull = false;
        }

    }

    public void setPosSubtitulo(String sData) {
        if (sData != null) {
            this.sPosSubtitulo = sData;
            this.bPosSubtituloNull = false;
        }

    }

    /**
     * Any long is accepted, negative values and 0 included; there is no range check, here or in
     * setAlto.
     */
    public void setAncho(long lData) {
        this.lAncho = lData;
        this.bAnchoNull = false;
    }

    public void setAlto(long lData) {
        this.lAlto = lData;
        this.bAltoNull = false;
    }

    /**
     * Stores the lock value and clears its flag; the class never changes it on its own.
     */
    public void setOptimistLock(long lData) {
        this.lOptimistLock = lData;
        this.bOptimistLockNull = false;
    }

    public void setPeriodicidad(String sData) {
        if (sData != null) {
            this.sPeriodicidad = sData;
            this.bPeriodicidadNull = false;
        }

    }

    /**
     * sPerAnual and sPerSemanal are Strings and skip null, while lPerMensual and lPerDiario are
     * longs that always store their argument.
     */
    public void setPerAnual(String sData) {
        if (sData != null) {
            this.sPerAnual = sData;
            this.bPerAnualNull = false;
        }

    }

    /**
     * Unguarded long setter: setPerMensual(0) still marks the value as set.
     */
    public void setPerMensual(long lData) {
        this.lPerMensual = lData;
        this.bPerMensualNull = false;
    }

    public void setPerSemanal(String sData) {
        if (sData != null) {
            this.sPerSemanal = sData;
            this.bPerSemanalNull = false;
        }

    }

    public void setPerDiario(long lData) {
        this.lPerDiario = lData;
        this.bPerDiarioNull = false;
    }

    /**
     * The two TipoFecha setters follow the null-skipping rule; setting one has no effect on the
     * other.
     */
    public void setTipoFechaMed(String sData) {
        if (sData != null) {
            this.sTipoFechaMed = sData;
            this.bTipoFechaMedNull = false;
        }

    }

    public void setTipoFechaMod(String sData) {
        if (sData != null) {
            this.sTipoFechaMod = sData;
            this.bTipoFechaModNull = false;
        }

    }

    /**
     * Offset setters accept negative values as well as positive ones. No range is enforced, and a
     * stored 0 still counts as set.
     */
    public void setOffsetAnioDesdeMed(long lData) {
        this.lOffsetAnioDesdeMed = lData;
        this.bOffsetAnioDesdeMedNull = false;
    }

    public void setOffsetMesDesdeMed(long lData) {
        this.lOffsetMesDesdeMed = lData;
        this.bOffsetMesDesdeMedNull = false;
    }

    public void setOffsetDiaDesdeMed(long lData) {
        this.lOffsetDiaDesdeMed = lData;
        this.bOffsetDiaDesdeMedNull = false;
    }

    public void setOffsetHoraDesdeMed(long lData) {
        this.lOffsetHoraDesdeMed = lData;
        this.bOffsetHoraDesdeMedNull = false;
    }

    public void setOffsetMinDesdeMed(long lData) {
        this.lOffsetMinDesdeMed = lData;
        this.bOffsetMinDesdeMedNull = false;
    }

    /**
     * The trunc type is a String and skips null, while the five offsets before it accept any long.
     */
    public void setTipoTruncDesdeMed(String sData) {
        if (sData != null) {
            this.sTipoTruncDesdeMed = sData;
            this.bTipoTruncDesdeMedNull = false;
        }

    }

    /**
     * Each Hasta offset is independent of its Desde counterpart; nothing here compares the two.
     */
    public void setOffsetAnioHastaMed(long lData) {
        this.lOffsetAnioHastaMed = lData;
        this.bOffsetAnioHastaMedNull = false;
    }

    public void setOffsetMesHastaMed(long lData) {
        this.lOffsetMesHastaMed = lData;
        this.bOffsetMesHastaMedNull = false;
    }

    public void setOffsetDiaHastaMed(long lData) {
        this.lOffsetDiaHastaMed = lData;
        this.bOffsetDiaHastaMedNull = false;
    }

    public void setOffsetHoraHastaMed(long lData) {
        this.lOffsetHoraHastaMed = lData;
        this.bOffsetHoraHastaMedNull = false;
    }

    public void setOffsetMinHastaMed(long lData) {
        this.lOffsetMinHastaMed = lData;
        this.bOffsetMinHastaMedNull = false;
    }

    /**
     * Null-skipping like the other trunc type setters, so initTipoTruncHastaMed is the only way to
     * unset it individually.
     */
    public void setTipoTruncHastaMed(String sData) {
        if (sData != null) {
            this.sTipoTruncHastaMed = sData;
            this.bTipoTruncHastaMedNull = false;
        }

    }

    /**
     * Starts the Mod Desde group, which has the same shape and rules as the Med Desde group.
     */
    public void setOffsetAnioDesdeMod(long lData) {
        this.lOffsetAnioDesdeMod = lData;
        this.bOffsetAnioDesdeModNull = false;
    }

    public void setOffsetMesDesdeMod(long lData) {
        this.lOffsetMesDesdeMod = lData;
        this.bOffsetMesDesdeModNull = false;
    }

    public void setOffsetDiaDesdeMod(long lData) {
        this.lOffsetDiaDesdeMod = lData;
        this.bOffsetDiaDesdeModNull = false;
    }

    public void setOffsetHoraDesdeMod(long lData) {
        this.lOffsetHoraDesdeMod = lData;
        this.bOffsetHoraDesdeModNull = false;
    }

    public void setOffsetMinDesdeMod(long lData) {
        this.lOffsetMinDesdeMod = lData;
        this.bOffsetMinDesdeModNull = false;
    }

    /**
     * Ignores null; an empty String is stored and marks the field as set.
     */
    public void setTipoTruncDesdeMod(String sData) {
        if (sData != null) {
            this.sTipoTruncDesdeMod = sData;
            this.bTipoTruncDesdeModNull = false;
        }

    }

    /**
     * Starts the last offset group; as in the others, any long is stored and its flag cleared.
     */
    public void setOffsetAnioHastaMod(long lData) {
        this.lOffsetAnioHastaMod = lData;
        this.bOffsetAnioHastaModNull = false;
    }

    public void setOffsetMesHastaMod(long lData) {
        this.lOffsetMesHastaMod = lData;
        this.bOffsetMesHastaModNull = false;
    }

    public void setOffsetDiaHastaMod(long lData) {
        this.lOffsetDiaHastaMod = lData;
        this.bOffsetDiaHastaModNull = false;
    }

    public void setOffsetHoraHastaMod(long lData) {
        this.lOffsetHoraHastaMod = lData;
        this.bOffsetHoraHastaModNull = false;
    }

    public void setOffsetMinHastaMod(long lData) {
        this.lOffsetMinHastaMod = lData;
        this.bOffsetMinHastaModNull = false;
    }

    /**
     * Last of the trunc type setters; it follows the same null-skipping rule.
     */
    public void setTipoTruncHastaMod(String sData) {
        if (sData != null) {
            this.sTipoTruncHastaMod = sData;
            this.bTipoTruncHastaModNull = false;
        }

    }

    /**
     * Has no null guard: setMeasurement(null) leaves the list null but the flag false, so
     * getMeasurementIsNull returns false while getMeasurement returns null.
     */
    public void setMeasurement(ArrayList measurement) {
        this.lstMeasurement = measurement;
        this.bMeasurementNull = false;
    }

    /**
     * Also unguarded: setError(null) stores null and still clears the flag.
     */
    public void setError(String error) {
        this.sError = error;
        this.bErrorNull = false;
    }

    /**
     * Value getters return the field without looking at its flag. A long getter returns 0, and an
     * object getter returns null, when nothing was set.
     */
    public long getIdDownload() {
        return this.lIdDownload;
    }

    public String getDesDownload() {
        return this.sDesDownload;
    }

    /**
     * Returns the stored reference, which after convertToServerDate is the converted Timestamp,
     * not the object passed to setDateStartMea.
     */
    public Timestamp getDateStartMea() {
        return this.dtDateStartMea;
    }

    public Timestamp getDateEndMea() {
        return this.dtDateEndMea;
    }

    public Timestamp getDateStartMod() {
        return this.dtDateStartMod;
    }

    public Timestamp getDateEndMod() {
        return this.dtDateEndMod;
    }

    public String getSepField() {
        return this.sSepField;
    }

    public String getForFecha() {
        return this.sForFecha;
    }

    public String getSepDec() {
        return this.sSepDec;
    }

    public String getSepThou() {
        return this.sSepThou;
    }

    public String getTypeFile() {
        return this.sTypeFile;
    }

    /**
     * Returns 0 for both an unset value and a stored 0; check getIncludeHeaderIsNull first.
     */
    public long getIncludeHeader() {
        return this.lIncludeHeader;
    }

    public long getIdServidor() {
        return this.lIdServidor;
    }

    public String getNombreFichero() {
        return this.sNombreFichero;
    }

    public long getConcatFecha() {
        return this.lConcatFecha;
    }

    public long getEnviarFichero() {
        return this.lEnviarFichero;
    }

    public String getCorreo() {
        return this.sCorreo;
    }

    public long getEncripta() {
        return this.lEncripta;
    }

    public String getCorreoNotif() {
        return this.sCorreoNotif;
    }

    public long getIdDesProg() {
        return this.lIdDesProg;
    }

    public String getTipoDescarga() {
        return this.sTipoDescarga;
    }

    public String getTipoFormato() {
        return this.sTipoFormato;
    }

    public String getFormatoPre() {
        return this.sFormatoPre;
    }

    public String getRedondeo() {
        return this.sRedondeo;
    }

    public String getNumDec() {
        return this.sNumDec;
    }

    public String getTituloIzq() {
        return this.sTituloIzq;
    }

    public String getTituloDer() {
        return this.sTituloDer;
    }

    public String getTipoSubtitulo() {
        return this.sTipoSubtitulo;
    }

    public String getSubtitulo() {
        return this.sSubtitulo;
    }

    public String getPosSubtitulo() {
        return this.sPosSubtitulo;
    }

    /**
     * 0 here may be a stored width or simply unset; getAnchoIsNull decides.
     */
    public long getAncho() {
        return this.lAncho;
    }

    public long getAlto() {
        return this.lAlto;
    }

    public long getOptimistLock() {
        return this.lOptimistLock;
    }

    public String getPeriodicidad() {
        return this.sPeriodicidad;
    }

    public String getPerAnual() {
        return this.sPerAnual;
    }

    /**
     * Returns 0 whenever the value is unset, because the field starts at 0 and initPerMensual puts
     * it back there.
     */
    public long getPerMensual() {
        return this.lPerMensual;
    }

    public String getPerSemanal() {
        return this.sPerSemanal;
    }

    public long getPerDiario() {
        return this.lPerDiario;
    }

    public String getTipoFechaMed() {
        return this.sTipoFechaMed;
    }

    public String getTipoFechaMod() {
        return this.sTipoFechaMod;
    }

    public long getOffsetAnioDesdeMed() {
        return this.lOffsetAnioDesdeMed;
    }

    public long getOffsetMesDesdeMed() {
        return this.lOffsetMesDesdeMed;
    }

    public long getOffsetDiaDesdeMed() {
        return this.lOffsetDiaDesdeMed;
    }

    public long getOffsetHoraDesdeMed() {
        return this.lOffsetHoraDesdeMed;
    }

    public long getOffsetMinDesdeMed() {
        return this.lOffsetMinDesdeMed;
    }

    public String getTipoTruncDesdeMed() {
        return this.sTipoTruncDesdeMed;
    }

    public long getOffsetAnioHastaMed() {
        return this.lOffsetAnioHastaMed;
    }

    public long getOffsetMesHastaMed() {
        return this.lOffsetMesHastaMed;
    }

    public long getOffsetDiaHastaMed() {
        return this.lOffsetDiaHastaMed;
    }

    public long getOffsetHoraHastaMed() {
        return this.lOffsetHoraHastaMed;
    }

    public long getOffsetMinHastaMed() {
        return this.lOffsetMinHastaMed;
    }

    public String getTipoTruncHastaMed() {
        return this.sTipoTruncHastaMed;
    }

    public long getOffsetAnioDesdeMod() {
        return this.lOffsetAnioDesdeMod;
    }

    public long getOffsetMesDesdeMod() {
        return this.lOffsetMesDesdeMod;
    }

    public long getOffsetDiaDesdeMod() {
        return this.lOffsetDiaDesdeMod;
    }

    public long getOffsetHoraDesdeMod() {
        return this.lOffsetHoraDesdeMod;
    }

    public long getOffsetMinDesdeMod() {
        return this.lOffsetMinDesdeMod;
    }

    public String getTipoTruncDesdeMod() {
        return this.sTipoTruncDesdeMod;
    }

    public long getOffsetAnioHastaMod() {
        return this.lOffsetAnioHastaMod;
    }

    public long getOffsetMesHastaMod() {
        return this.lOffsetMesHastaMod;
    }

    public long getOffsetDiaHastaMod() {
        return this.lOffsetDiaHastaMod;
    }

    public long getOffsetHoraHastaMod() {
        return this.lOffsetHoraHastaMod;
    }

    public long getOffsetMinHastaMod() {
        return this.lOffsetMinHastaMod;
    }

    public String getTipoTruncHastaMod() {
        return this.sTipoTruncHastaMod;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public ArrayList getMeasurement() {
        return this.lstMeasurement;
    }

    /**
     * Can return null even when getErrorIsNull is false, after setError(null).
     */
    public String getError() {
        return this.sError;
    }

    /**
     * Each IsNull getter returns true from construction until its setter stores a value, and true
     * again after the matching init method or initAll.
     */
    public boolean getIdDownloadIsNull() {
        return this.bIdDownloadNull;
    }

    public boolean getDesDownloadIsNull() {
        return this.bDesDownloadNull;
    }

    /**
     * False exactly when dtDateStartMea holds a Timestamp, because its setter skips null.
     */
    public boolean getDateStartMeaIsNull() {
        return this.bDateStartMeaNull;
    }

    public boolean getDateEndMeaIsNull() {
        return this.bDateEndMeaNull;
    }

    public boolean getDateStartModIsNull() {
        return this.bDateStartModNull;
    }

    public boolean getDateEndModIsNull() {
        return this.bDateEndModNull;
    }

    public boolean getSepFieldIsNull() {
        return this.bSepFieldNull;
    }

    public boolean getForFechaIsNull() {
        return this.bForFechaNull;
    }

    public boolean getSepDecIsNull() {
        return this.bSepDecNull;
    }

    public boolean getSepThouIsNull() {
        return this.bSepThouNull;
    }

    public boolean getTypeFileIsNull() {
        return this.bTypeFileNull;
    }

    public boolean getIncludeHeaderIsNull() {
        return this.bIncludeHeaderNull;
    }

    public boolean getIdServidorIsNull() {
        return this.bIdServidorNull;
    }

    public boolean getNombreFicheroIsNull() {
        return this.bNombreFicheroNull;
    }

    public boolean getConcatFechaIsNull() {
        return this.bConcatFechaNull;
    }

    public boolean getEnviarFicheroIsNull() {
        return this.bEnviarFicheroNull;
    }

    public boolean getCorreoIsNull() {
        return this.bCorreoNull;
    }

    public boolean getEncriptaIsNull() {
        return this.bEncriptaNull;
    }

    public boolean getCorreoNotifIsNull() {
        return this.bCorreoNotifNull;
    }

    public boolean getIdDesProgIsNull() {
        return this.bIdDesProgNull;
    }

    public boolean getTipoDescargaIsNull() {
        return this.bTipoDescargaNull;
    }

    public boolean getTipoFormatoIsNull() {
        return this.bTipoFormatoNull;
    }

    public boolean getFormatoPreIsNull() {
        return this.bFormatoPreNull;
    }

    public boolean getRedondeoIsNull() {
        return this.bRedondeoNull;
    }

    public boolean getNumDecIsNull() {
        return this.bNumDecNull;
    }

    public boolean getTituloIzqIsNull() {
        return this.bTituloIzqNull;
    }

    public boolean getTituloDerIsNull() {
        return this.bTituloDerNull;
    }

    public boolean getTipoSubtituloIsNull() {
        return this.bTipoSubtituloNull;
    }

    public boolean getSubtituloIsNull() {
        return this.bSubtituloNull;
    }

    public boolean getPosSubtituloIsNull() {
        return this.bPosSubtituloNull;
    }

    public boolean getAnchoIsNull() {
        return this.bAnchoNull;
    }

    public boolean getAltoIsNull() {
        return this.bAltoNull;
    }

    public boolean getOptimistLockIsNull() {
        return this.bOptimistLockNull;
    }

    public boolean getPeriodicidadIsNull() {
        return this.bPeriodicidadNull;
    }

    public boolean getPerAnualIsNull() {
        return this.bPerAnualNull;
    }

    public boolean getPerMensualIsNull() {
        return this.bPerMensualNull;
    }

    public boolean getPerSemanalIsNull() {
        return this.bPerSemanalNull;
    }

    public boolean getPerDiarioIsNull() {
        return this.bPerDiarioNull;
    }

    public boolean getTipoFechaMedIsNull() {
        return this.bTipoFechaMedNull;
    }

    public boolean getTipoFechaModIsNull() {
        return this.bTipoFechaModNull;
    }

    public boolean getOffsetAnioDesdeMedIsNull() {
        return this.bOffsetAnioDesdeMedNull;
    }

    public boolean getOffsetMesDesdeMedIsNull() {
        return this.bOffsetMesDesdeMedNull;
    }

    public boolean getOffsetDiaDesdeMedIsNull() {
        return this.bOffsetDiaDesdeMedNull;
    }

    public boolean getOffsetHoraDesdeMedIsNull() {
        return this.bOffsetHoraDesdeMedNull;
    }

    public boolean getOffsetMinDesdeMedIsNull() {
        return this.bOffsetMinDesdeMedNull;
    }

    public boolean getTipoTruncDesdeMedIsNull() {
        return this.bTipoTruncDesdeMedNull;
    }

    public boolean getOffsetAnioHastaMedIsNull() {
        return this.bOffsetAnioHastaMedNull;
    }

    public boolean getOffsetMesHastaMedIsNull() {
        return this.bOffsetMesHastaMedNull;
    }

    public boolean getOffsetDiaHastaMedIsNull() {
        return this.bOffsetDiaHastaMedNull;
    }

    public boolean getOffsetHoraHastaMedIsNull() {
        return this.bOffsetHoraHastaMedNull;
    }

    public boolean getOffsetMinHastaMedIsNull() {
        return this.bOffsetMinHastaMedNull;
    }

    public boolean getTipoTruncHastaMedIsNull() {
        return this.bTipoTruncHastaMedNull;
    }

    public boolean getOffsetAnioDesdeModIsNull() {
        return this.bOffsetAnioDesdeModNull;
    }

    public boolean getOffsetMesDesdeModIsNull() {
        return this.bOffsetMesDesdeModNull;
    }

    public boolean getOffsetDiaDesdeModIsNull() {
        return this.bOffsetDiaDesdeModNull;
    }

    public boolean getOffsetHoraDesdeModIsNull() {
        return this.bOffsetHoraDesdeModNull;
    }

    public boolean getOffsetMinDesdeModIsNull() {
        return this.bOffsetMinDesdeModNull;
    }

    public boolean getTipoTruncDesdeModIsNull() {
        return this.bTipoTruncDesdeModNull;
    }

    public boolean getOffsetAnioHastaModIsNull() {
        return this.bOffsetAnioHastaModNull;
    }

    public boolean getOffsetMesHastaModIsNull() {
        return this.bOffsetMesHastaModNull;
    }

    public boolean getOffsetDiaHastaModIsNull() {
        return this.bOffsetDiaHastaModNull;
    }

    public boolean getOffsetHoraHastaModIsNull() {
        return this.bOffsetHoraHastaModNull;
    }

    public boolean getOffsetMinHastaModIsNull() {
        return this.bOffsetMinHastaModNull;
    }

    public boolean getTipoTruncHastaModIsNull() {
        return this.bTipoTruncHastaModNull;
    }

    /**
     * False after any setMeasurement call, including one with a null argument.
     */
    public boolean getMeasurementIsNull() {
        return this.bMeasurementNull;
    }

    /**
     * False after any setError call; only initAll sets it back to true.
     */
    public boolean getErrorIsNull() {
        return this.bErrorNull;
    }

    /**
     * Each init method restores one field to its starting value and flag. This is how a caller
     * marks a single field unset again, since the guarded setters ignore null.
     */
    public void initIdDownload() {
        this.lIdDownload = 0L;
        this.bIdDownloadNull = true;
    }

    public void initDesDownload() {
        this.sDesDownload = null;
        this.bDesDownloadNull = true;
    }

    /**
     * Clears the date and sets the flag to true, so a later convertToServerDate skips this field.
     */
    public void initDateStartMea() {
        this.dtDateStartMea = null;
        this.bDateStartMeaNull = true;
    }

    public void initDateEndMea() {
        this.dtDateEndMea = null;
        this.bDateEndMeaNull = true;
    }

    public void initDateStartMod() {
        this.dtDateStartMod = null;
        this.bDateStartModNull = true;
    }

    public void initDateEndMod() {
        this.dtDateEndMod = null;
        this.bDateEndModNull = true;
    }

    public void initSepField() {
        this.sSepField = null;
        this.bSepFieldNull = true;
    }

    public void initForFecha() {
        this.sForFecha = null;
        this.bForFechaNull = true;
    }

    public void initSepDec() {
        this.sSepDec = null;
        this.bSepDecNull = true;
    }

    public void initSepThou() {
        this.sSepThou = null;
        this.bSepThouNull = true;
    }

    public void initTypeFile() {
        this.sTypeFile = null;
        this.bTypeFileNull = true;
    }

    public void initIncludeHeader() {
        this.lIncludeHeader = 0L;
        this.bIncludeHeaderNull = true;
    }

    public void initIdServidor() {
        this.lIdServidor = 0L;
        this.bIdServidorNull = true;
    }

    public void initNombreFichero() {
        this.sNombreFichero = null;
        this.bNombreFicheroNull = true;
    }

    public void initConcatFecha() {
        this.lConcatFecha = 0L;
        this.bConcatFechaNull = true;
    }

    public void initEnviarFichero() {
        this.lEnviarFichero = 0L;
        this.bEnviarFicheroNull = true;
    }

    public void initCorreo() {
        this.sCorreo = null;
        this.bCorreoNull = true;
    }

    public void initEncripta() {
        this.lEncripta = 0L;
        this.bEncriptaNull = true;
    }

    public void initCorreoNotif() {
        this.sCorreoNotif = null;
        this.bCorreoNotifNull = true;
    }

    public void initIdDesProg() {
        this.lIdDesProg = 0L;
        this.bIdDesProgNull = true;
    }

    public void initTipoDescarga() {
        this.sTipoDescarga = null;
        this.bTipoDescargaNull = true;
    }

    public void initTipoFormato() {
        this.sTipoFormato = null;
        this.bTipoFormatoNull = true;
    }

    public void initFormatoPre() {
        this.sFormatoPre = null;
        this.bFormatoPreNull = true;
    }

    public void initRedondeo() {
        this.sRedondeo = null;
        this.bRedondeoNull = true;
    }

    public void initNumDec() {
        this.sNumDec = null;
        this.bNumDecNull = true;
    }

    public void initTituloIzq() {
        this.sTituloIzq = null;
        this.bTituloIzqNull = true;
    }

    public void initTituloDer() {
        this.sTituloDer = null;
        this.bTituloDerNull = true;
    }

    public void initTipoSubtitulo() {
        this.sTipoSubtitulo = null;
        this.bTipoSubtituloNull = true;
    }

    public void initSubtitulo() {
        this.sSubtitulo = null;
        this.bSubtituloNull = true;
    }

    public void initPosSubtitulo() {
        this.sPosSubtitulo = null;
        this.bPosSubtituloNull = true;
    }

    /**
     * Resets to 0 and true; afterwards getAncho still returns 0, but getAnchoIsNull returns true.
     */
    public void initAncho() {
        this.lAncho = 0L;
        this.bAnchoNull = true;
    }

    public void initAlto() {
        this.lAlto = 0L;
        this.bAltoNull = true;
    }

    public void initOptimistLock() {
        this.lOptimistLock = 0L;
        this.bOptimistLockNull = true;
    }

    public void initPeriodicidad() {
        this.sPeriodicidad = null;
        this.bPeriodicidadNull = true;
    }

    public void initPerAnual() {
        this.sPerAnual = null;
        this.bPerAnualNull = true;
    }

    public void initPerMensual() {
        this.lPerMensual = 0L;
        this.bPerMensualNull = true;
    }

    public void initPerSemanal() {
        this.sPerSemanal = null;
        this.bPerSemanalNull = true;
    }

    public void initPerDiario() {
        this.lPerDiario = 0L;
        this.bPerDiarioNull = true;
    }

    public void initTipoFechaMed() {
        this.sTipoFechaMed = null;
        this.bTipoFechaMedNull = true;
    }

    public void initTipoFechaMod() {
        this.sTipoFechaMod = null;
        this.bTipoFechaModNull = true;
    }

    public void initOffsetAnioDesdeMed() {
        this.lOffsetAnioDesdeMed = 0L;
        this.bOffsetAnioDesdeMedNull = true;
    }

    public void initOffsetMesDesdeMed() {
        this.lOffsetMesDesdeMed = 0L;
        this.bOffsetMesDesdeMedNull = true;
    }

    public void initOffsetDiaDesdeMed() {
        this.lOffsetDiaDesdeMed = 0L;
        this.bOffsetDiaDesdeMedNull = true;
    }

    public void initOffsetHoraDesdeMed() {
        this.lOffsetHoraDesdeMed = 0L;
        this.bOffsetHoraDesdeMedNull = true;
    }

    public void initOffsetMinDesdeMed() {
        this.lOffsetMinDesdeMed = 0L;
        this.bOffsetMinDesdeMedNull = true;
    }

    public void initTipoTruncDesdeMed() {
        this.sTipoTruncDesdeMed = null;
        this.bTipoTruncDesdeMedNull = true;
    }

    public void initOffsetAnioHastaMed() {
        this.lOffsetAnioHastaMed = 0L;
        this.bOffsetAnioHastaMedNull = true;
    }

    public void initOffsetMesHastaMed() {
        this.lOffsetMesHastaMed = 0L;
        this.bOffsetMesHastaMedNull = true;
    }

    public void initOffsetDiaHastaMed() {
        this.lOffsetDiaHastaMed = 0L;
        this.bOffsetDiaHastaMedNull = true;
    }

    public void initOffsetHoraHastaMed() {
        this.lOffsetHoraHastaMed = 0L;
        this.bOffsetHoraHastaMedNull = true;
    }

    public void initOffsetMinHastaMed() {
        this.lOffsetMinHastaMed = 0L;
        this.bOffsetMinHastaMedNull = true;
    }

    /**
     * Resets both the String and its flag, the only single-field way to unset it.
     */
    public void initTipoTruncHastaMed() {
        this.sTipoTruncHastaMed = null;
        this.bTipoTruncHastaMedNull = true;
    }

    public void initOffsetAnioDesdeMod() {
        this.lOffsetAnioDesdeMod = 0L;
        this.bOffsetAnioDesdeModNull = true;
    }

    public void initOffsetMesDesdeMod() {
        this.lOffsetMesDesdeMod = 0L;
        this.bOffsetMesDesdeModNull = true;
    }

    public void initOffsetDiaDesdeMod() {
        this.lOffsetDiaDesdeMod = 0L;
        this.bOffsetDiaDesdeModNull = true;
    }

    public void initOffsetHoraDesdeMod() {
        this.lOffsetHoraDesdeMod = 0L;
        this.bOffsetHoraDesdeModNull = true;
    }

    public void initOffsetMinDesdeMod() {
        this.lOffsetMinDesdeMod = 0L;
        this.bOffsetMinDesdeModNull = true;
    }

    public void initTipoTruncDesdeMod() {
        this.sTipoTruncDesdeMod = null;
        this.bTipoTruncDesdeModNull = true;
    }

    public void initOffsetAnioHastaMod() {
        this.lOffsetAnioHastaMod = 0L;
        this.bOffsetAnioHastaModNull = true;
    }

    public void initOffsetMesHastaMod() {
        this.lOffsetMesHastaMod = 0L;
        this.bOffsetMesHastaModNull = true;
    }

    public void initOffsetDiaHastaMod() {
        this.lOffsetDiaHastaMod = 0L;
        this.bOffsetDiaHastaModNull = true;
    }

    public void initOffsetHoraHastaMod() {
        this.lOffsetHoraHastaMod = 0L;
        this.bOffsetHoraHastaModNull = true;
    }

    public void initOffsetMinHastaMod() {
        this.lOffsetMinHastaMod = 0L;
        this.bOffsetMinHastaModNull = true;
    }

    public void initTipoTruncHastaMod() {
        this.sTipoTruncHastaMod = null;
        this.bTipoTruncHastaModNull = true;
    }

    /**
     * Drops the reference only; the list object itself is not emptied.
     */
    public void initMeasurement() {
        this.lstMeasurement = null;
        this.bMeasurementNull = true;
    }

    /**
     * Resets all flagged fields except sEnteDestinatario, lAplicaCript and lTransformaPdf, and
     * leaves sCodUserAct and idSecuencialElementos as they are. It is the only method that resets
     * sError and its flag.
     */
    public void initAll() {
        this.lIdDownload = 0L;
        this.bIdDownloadNull = true;
        this.sDesDownload = null;
        this.bDesDownloadNull = true;
        this.dtDateStartMea = null;
        this.bDateStartMeaNull = true;
        this.dtDateEndMea = null;
        this.bDateEndMeaNull = true;
        this.dtDateStartMod = null;
        this.bDateStartModNull = true;
        this.dtDateEndMod = null;
        this.bDateEndModNull = true;
        this.sSepField = null;
        this.bSepFieldNull = true;
        this.sForFecha = null;
        this.bForFechaNull = true;
        this.sSepDec = null;
        this.bSepDecNull = true;
        this.sSepThou = null;
        this.bSepThouNull = true;
        this.sTypeFile = null;
        this.bTypeFileNull = true;
        this.lIncludeHeader = 0L;
        this.bIncludeHeaderNull = true;
        this.lIdServidor = 0L;
        this.bIdServidorNull = true;
        this.sNombreFichero = null;
        this.bNombreFicheroNull = true;
        this.lConcatFecha = 0L;
        this.bConcatFechaNull = true;
        this.lEnviarFichero = 0L;
        this.bEnviarFicheroNull = true;
        this.sCorreo = null;
        this.bCorreoNull = true;
        this.sCorreoNotif = null;
        this.bCorreoNotifNull = true;
        this.lIdDesProg = 0L;
        this.bIdDesProgNull = true;
        this.sTipoDescarga = null;
        this.bTipoDescargaNull = true;
        this.sTipoFormato = null;
        this.bTipoFormatoNull = true;
        this.sFormatoPre = null;
        this.bFormatoPreNull = true;
        this.sRedondeo = null;
        this.bRedondeoNull = true;
        this.sNumDec = null;
        this.bNumDecNull = true;
        this.sTituloIzq = null;
        this.bTituloIzqNull = true;
        this.sTituloDer = null;
        this.bTituloDerNull = true;
        this.sTipoSubtitulo = null;
        this.bTipoSubtituloNull = true;
        this.sSubtitulo = null;
        this.bSubtituloNull = true;
        this.sPosSubtitulo = null;
        this.bPosSubtituloNull = true;
        this.lAncho = 0L;
        this.bAnchoNull = true;
        this.lAlto = 0L;
        this.bAltoNull = true;
        this.lOptimistLock = 0L;
        this.bOptimistLockNull = true;
        this.sPeriodicidad = null;
        this.bPeriodicidadNull = true;
        this.sPerAnual = null;
        this.bPerAnualNull = true;
        this.lPerMensual = 0L;
        this.bPerMensualNull = true;
        this.sPerSemanal = null;
        this.bPerSemanalNull = true;
        this.lPerDiario = 0L;
        this.bPerDiarioNull = true;
        this.sTipoFechaMed = null;
        this.bTipoFechaMedNull = true;
        this.sTipoFechaMod = null;
        this.bTipoFechaModNull = true;
        this.lOffsetAnioDesdeMed = 0L;
        this.bOffsetAnioDesdeMedNull = true;
        this.lOffsetMesDesdeMed = 0L;
        this.bOffsetMesDesdeMedNull = true;
        this.lOffsetDiaDesdeMed = 0L;
        this.bOffsetDiaDesdeMedNull = true;
        this.lOffsetHoraDesdeMed = 0L;
        this.bOffsetHoraDesdeMedNull = true;
        this.lOffsetMinDesdeMed = 0L;
        this.bOffsetMinDesdeMedNull = true;
        this.sTipoTruncDesdeMed = null;
        this.bTipoTruncDesdeMedNull = true;
        this.lOffsetAnioHastaMed = 0L;
        this.bOffsetAnioHastaMedNull = true;
        this.lOffsetMesHastaMed = 0L;
        this.bOffsetMesHastaMedNull = true;
        this.lOffsetDiaHastaMed = 0L;
        this.bOffsetDiaHastaMedNull = true;
        this.lOffsetHoraHastaMed = 0L;
        this.bOffsetHoraHastaMedNull = true;
        this.lOffsetMinHastaMed = 0L;
        this.bOffsetMinHastaMedNull = true;
        this.sTipoTruncHastaMed = null;
        this.bTipoTruncHastaMedNull = true;
        this.lOffsetAnioDesdeMod = 0L;
        this.bOffsetAnioDesdeModNull = true;
        this.lOffsetMesDesdeMod = 0L;
        this.bOffsetMesDesdeModNull = true;
        this.lOffsetDiaDesdeMod = 0L;
        this.bOffsetDiaDesdeModNull = true;
        this.lOffsetHoraDesdeMod = 0L;
        this.bOffsetHoraDesdeModNull = true;
        this.lOffsetMinDesdeMod = 0L;
        this.bOffsetMinDesdeModNull = true;
        this.sTipoTruncDesdeMod = null;
        this.bTipoTruncDesdeModNull = true;
        this.lOffsetAnioHastaMod = 0L;
        this.bOffsetAnioHastaModNull = true;
        this.lOffsetMesHastaMod = 0L;
        this.bOffsetMesHastaModNull = true;
        this.lOffsetDiaHastaMod = 0L;
        this.bOffsetDiaHastaModNull = true;
        this.lOffsetHoraHastaMod = 0L;
        this.bOffsetHoraHastaModNull = true;
        this.lOffsetMinHastaMod = 0L;
        this.bOffsetMinHastaModNull = true;
        this.sTipoTruncHastaMod = null;
        this.bTipoTruncHastaModNull = true;
        this.lEncripta = 0L;
        this.bEncriptaNull = true;
        // Only the reference is dropped here; any other holder of the list keeps its contents.
        this.lstMeasurement = null;
        this.bMeasurementNull = true;
        this.sError = null;
        this.bErrorNull = true;
    }

    /**
     * Passes each non-null date through the helper's convertToServerDate for lUserId and stores a
     * new Timestamp built from the millisecond result. Null dates and all flags stay unchanged.
     * Each call converts the current values again, so calling it twice applies the conversion
     * twice.
     */
    public void convertToServerDate(long lUserId) {
        // Fetched through getInstance on every call; this object keeps no reference to the helper.
        CenBdiTimeZoneHelper tzHelper = CenBdiTimeZoneHelper.getInstance();
        if (this.dtDateStartMea != null) {
            // new Timestamp(long) keeps only millisecond precision, so any nanoseconds below a
            // millisecond in the converted value are dropped.
            this.dtDateStartMea = new Timestamp(tzHelper.convertToServerDate(this.dtDateStartMea, lUserId).getTime());
        }

        if (this.dtDateEndMea != null) {
            this.dtDateEndMea = new Timestamp(tzHelper.convertToServerDate(this.dtDateEndMea, lUserId).getTime());
        }

        if (this.dtDateStartMod != null) {
            this.dtDateStartMod = new Timestamp(tzHelper.convertToServerDate(this.dtDateStartMod, lUserId).getTime());
        }

        if (this.dtDateEndMod != null) {
            this.dtDateEndMod = new Timestamp(tzHelper.convertToServerDate(this.dtDateEndMod, lUserId).getTime());
        }

    }

    /**
     * Covers only the id, the download type and the four dates, and unset values print as 0 or
     * null. A fresh instance after setIdDownload(7) gives "[Id Descarga: 7][Tipo Descarga:
     * null][Fechas: {null,null}{null,null}".
     */
    public String toString() {
        String res = "";
        // Timestamps are printed through their own toString, which renders them in the JVM's
        // default time zone, whether or not convertToServerDate has run.
        res = "[Id Descarga: " + this.lIdDownload + "][Tipo Descarga: " + this.sTipoDescarga + "][Fechas: {" + this.dtDateStartMea + "," + this.dtDateEndMea + "}{" + this.dtDateStartMod + "," + this.dtDateEndMod + "}";
        return res;
    }
}
