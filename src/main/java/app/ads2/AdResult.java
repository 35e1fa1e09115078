/*
 * Three outcomes an ad step can report.
 */
package app.ads2;

public enum AdResult
{
    FAILURE,

    READY_TO_SHOW,

    SUCCESS
}
