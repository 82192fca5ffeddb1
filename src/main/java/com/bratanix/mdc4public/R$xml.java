/*
 * Six XML resource names map to consecutive int constants, 0x7f130000 to 0x7f130005, in name
 * order. Every value starts with 0x7f13 rather than the 0x7f10 used for the string constants, so
 * the two sets never share a value.
 */
package com.bratanix.mdc4public;

public final class R$xml {
    public static final int download_files_public=0x7f130000;
    public static final int file_paths=0x7f130001;
    public static final int file_provider_paths=0x7f130002;
    public static final int jz_network_security_config=0x7f130003;
    public static final int util_code_provider_paths=0x7f130004;
    public static final int web_files_public=0x7f130005;
}
