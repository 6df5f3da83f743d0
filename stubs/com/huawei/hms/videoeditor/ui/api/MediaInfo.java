// Stand-in for Huawei's video editor UI SDK (not served here): an exported media file.
package com.huawei.hms.videoeditor.ui.api;

public class MediaInfo {
}
