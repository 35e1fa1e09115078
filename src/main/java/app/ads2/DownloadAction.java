/*
 * Three outcomes of deciding whether and how a download should proceed.
 */
package app.ads2;

public enum DownloadAction {
    CAN_NOT_DOWNLOAD,
    CREATE_ASSET_AND_DOWNLOAD,
    BRING_TO_FRONT_QUEUE_AND_DOWNLOAD
}
