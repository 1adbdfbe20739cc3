/*
 * Declares native converters that turn FTF font data, read from a file or from a byte buffer, into
 * a TTF file. It also declares natives that test whether a file or buffer is an FTF font. The
 * UiControl library loads when the class initialises, so every native call depends on that load
 * succeeding. The natives return int, and the constants name error codes, option flags and true or
 * false results.
 */
package com.torbedor.iReader.JNI.util;

public class JNIHyFtfConvertTtf {
		
	//ERROR
	public static final int	ERROR_OK                                    = 0x00000000;
	/**
	 * Every error code other than ERROR_OK sits at or above the 0x4000 base, so a returned int can
	 * be matched directly against these values.
	 */
	public static final int	ERROR_UNKNOW                                = 0x00004000;
	public static final int	ERROR_OUT_OF_MEMORY                         = 0x00004001;
	public static final int	ERROR_OPEN_FILE_FAIL                        = 0x00004002;
	public static final int	ERROR_BAD_PARAMETER                         = 0x00004004;
	
	// for TTF
	public static final int	ERROR_BAD_TTF_FILE                          = 0x00004008;
	public static final int	ERROR_EMPTY_FILE                            = 0x00004009;
	public static final int	ERROR_SEEK_FILE_FAIL                        = 0x0000400A;
	public static final int	ERROR_READ_FILE_FAIL                        = 0x0000400B;
	public static final int	ERROR_WRITE_FILE_FAIL                       = 0x0000400C;
	public static final int	ERROR_INVALID_NUM_OF_METRICS                = 0x00004010;
	public static final int	ERROR_HEAD_TABLE_MISSING                    = 0x00004020;
	public static final int	ERROR_CMAP_TABLE_MISSING                    = 0x00004021;			
	public static final int	ERROR_HMTX_TABLE_MISSING                    = 0x00004022;
	public static final int	ERROR_LOCA_TABLE_MISSING                    = 0x00004023;
	public static final int	ERROR_GLYF_TABLE_MISSING                    = 0x00004024;
	public static final int	ERROR_TOO_BIG_OUTLINE_SIZE                  = 0x00004030;
	public static final int	ERROR_DIFFERENT_OUTLINE                     = 0x00004031;
	
	
	// for FTF
	public static final int ERROR_IS_NOT_FULLTYPE_FONT				    = 0x00004040;
	
	/**
	 * Option flags are single bits, except the cache mask, which covers bits 4 to 7 (0xF0) to
	 * carry a small cache-size field.
	 */
	public static final int ET_CONVERTER_REUSE_TTF_GLYPH_FLAG           =   1;
	public static final int ET_CONVERTER_LOAD_FTF_FROM_MEMORY_FLAG      =   2;
	public static final int ET_CONVERTER_LOAD_TTF_FROM_MEMORY_FLAG      =   4;
	public static final int ET_CONVERTER_FORCE_SUPPORT_MAC_OS           =   8;
	public static final int ET_CONVERTER_GLYPH_CACHE_SIZE_MASK          =    0xF0;
	public static final int ET_CONVERTER_CHECK_OUTLINE_FLAG             =  0x100;
	
	/**
	 * Trace: 0x1 << 4 is 0x10, masking with 0xF0 keeps 0x10, and OR with 2 gives 0x12 (18),
	 * meaning cache-size field 1 plus loading the FTF from memory.
	 */
	public static final int convertFlag = (ET_CONVERTER_GLYPH_CACHE_SIZE_MASK & (0x1 << 4)) | ET_CONVERTER_LOAD_FTF_FROM_MEMORY_FLAG;
	/**
	 * 0x100 | 2 | 4 gives 0x106 (262): outline checking with both FTF and TTF loaded from memory.
	 */
	public static final int checkFlag =  ET_CONVERTER_CHECK_OUTLINE_FLAG | ET_CONVERTER_LOAD_FTF_FROM_MEMORY_FLAG | ET_CONVERTER_LOAD_TTF_FROM_MEMORY_FLAG;
	
	
	public static final int Result_True				             =   1;
	public static final int Result_False				         =   0;
	
	static {
		// Runs once on first use of the class; if the library cannot be found, loadLibrary throws
		// UnsatisfiedLinkError and the class fails to initialise.
		System.loadLibrary("UiControl");
	}
	
	public native static int nativeFtfToTtfByFile(String ftfFilePath, String ttfFilePath, String tempTtfFilePath, int check);
	public native static int nativeFtfToTtfByFileCheck(String ftfFilePath, String ttfFilePath, String tempTtfFilePath, int check);
	public native static int nativeFtfToTtfByBuff(byte[] ftfFileData, String ttfFilePath, String tempTtfFilePath, int check);
	public native static int nativeFtfToTtfByBuffCheck(byte[] ftfFileData, String ttfFilePath, String tempTtfFilePath, int check);
	public native static int nativeIsFtfFontByBuff(byte[] ftfFileData);
	public native static int nativeIsFtfFontByFile(String ftfFilePath);
}
