package device.rpc;

/**
 * The order sets the index into moduleEnabled, so adding or reordering values changes which slot
 * each manager uses.
 */
enum Module {
    baseSystem,
    computing,
    fileOperate,
    icc,
    keyboard,
    magic,
    modem,
    ped,
    picc,
    port,
    scanner,
    printer
}
